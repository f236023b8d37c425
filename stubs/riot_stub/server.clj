;; Stand-in for Riot's API servers (a game's server, not rebuilt here): an HTTP server on loopback
;; that answers the paths riot.riot-api calls, computing each answer from an EDN data file.
;; Start: java -cp target/riot.jar clojure.main -m riot-stub.server PORT DATA-FILE KEY...
(ns riot-stub.server
  (:require [cheshire.core :as json]
            [clojure.edn :as edn]
            [clojure.string :as s])
  (:import (com.sun.net.httpserver HttpExchange HttpHandler HttpServer)
           (java.net InetSocketAddress URLDecoder)))

(defn- query-map
  [^String query]
  (into {} (for [pair (when query (s/split query #"&"))
                 :let [[k v] (s/split pair #"=" 2)]]
             [k (URLDecoder/decode (str v) "UTF-8")])))

(defn- match-ids
  [matches start-key puuid query]
  (let [names ["count" "startTime" "endTime"]
        [count-v start end] (map #(some-> (query %) parse-long) names)]
    (if (some #(and (query %) (nil? (parse-long (query %)))) names)
      [400 {:status {:message "Bad request"}}]
      [200 (->> matches
                (filter #(some (fn [p] (= puuid (:puuid p))) (:participants %)))
                (filter #(or (nil? start) (>= (start-key %) (* 1000 start))))
                (filter #(or (nil? end) (<= (start-key %) (* 1000 end))))
                (sort-by start-key >)
                (take (or count-v 20))
                (map :id))])))

;; The spectator paths answer with only a gameMode field, unlike Riot's active-game answer, which
;; also carries the game id, participants and more.
(defn- answer
  [data path query]
  (let [by-id (fn [matches id] (first (filter #(= id (:id %)) matches)))
        not-found [404 {:status {:message "Data not found"}}]]
    (condp re-matches path
      #"/riot/account/v1/accounts/by-riot-id/([^/]+)/([^/]+)"
      :>> (fn [[_ game-name tag-line]]
            (if-let [account (first (filter #(and (.equalsIgnoreCase ^String game-name (:gameName %))
                                                  (.equalsIgnoreCase ^String tag-line (:tagLine %)))
                                            (:accounts data)))]
              [200 account]
              not-found))
      #"/lol/match/v5/matches/by-puuid/([^/]*)/ids" :>> #(match-ids (:lol data) :gameStartTimestamp (second %) query)
      #"/tft/match/v1/matches/by-puuid/([^/]*)/ids" :>> #(match-ids (:tft data) :game_datetime (second %) query)
      #"/lol/match/v5/matches/([^/]+)"
      :>> #(if-let [match (by-id (:lol data) (second %))]
             [200 {:metadata {:matchId (:id match)} :info (dissoc match :id)}]
             not-found)
      #"/tft/match/v1/matches/([^/]+)"
      :>> #(if-let [match (by-id (:tft data) (second %))]
             [200 {:metadata {:match_id (:id match)} :info (dissoc match :id)}]
             not-found)
      #"/lol/spectator/v5/active-games/by-summoner/([^/]*)"
      :>> #(if (some #{(second %)} (get-in data [:playing :lol])) [200 {:gameMode "CLASSIC"}] not-found)
      #"/lol/spectator/tft/v5/active-games/by-puuid/([^/]*)"
      :>> #(if (some #{(second %)} (get-in data [:playing :tft])) [200 {:gameMode "TFT"}] not-found)
      not-found)))

(defn start
  "Starts the server on port (0 for a free one) and returns it."
  [port data-file keys]
  (let [data (edn/read-string (slurp data-file))
        server (HttpServer/create (InetSocketAddress. "127.0.0.1" (int port)) 0)]
    (.createContext server "/"
                    (reify HttpHandler
                      (handle [_ exchange]
                        (let [token (.getFirst (.getRequestHeaders exchange) "X-Riot-Token")
                              [status body] (cond
                                              (s/blank? token) [401 {:status {:message "Unauthorized"}}]
                                              (not (some #{token} keys)) [403 {:status {:message "Forbidden"}}]
                                              :else (answer data (.getPath (.getRequestURI exchange))
                                                            (query-map (.getRawQuery (.getRequestURI exchange)))))
                              bytes (.getBytes (json/generate-string body) "UTF-8")]
                          (.add (.getResponseHeaders exchange) "Content-Type" "application/json")
                          (.sendResponseHeaders exchange status (alength bytes))
                          (with-open [out (.getResponseBody exchange)] (.write out bytes))))))
    (.start server)
    server))

(defn -main
  [port data-file & keys]
  (start (parse-long port) data-file keys)
  (println "Riot API stand-in listening on 127.0.0.1:" port))
