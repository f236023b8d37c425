(ns riot.app-test
  (:require [clojure.test :refer :all]
            [clojure.string :as s]
            [clojure.edn :as edn]
            [cheshire.core :as json]
            [riot.app :as app]
            [riot.riot-api :as api]
            [riot.riot-data :as data]
            [tormevel.api.core :as core]
            [tormevel.date-util :refer [millis->str]]
            [riot-stub.server :as server]))

(def ^:dynamic *url* nil)

(defn stand-in
  [tests]
  ;; Port 0 lets the OS choose a free port. A token other than these three gets a 403 from the
  ;; stub.
  (let [srv (server/start 0 "src/test/clojure/riot/test-data.edn" ["dev" "lol" "tft"])]
    (binding [*url* (str "http://127.0.0.1:" (.getPort (.getAddress srv)))]
      ;; with-redefs changes the root value for all threads, so in-process API calls reach the
      ;; stub. Both hosts are the same URL because one stub serves both the regional and the
      ;; platform paths.
      (with-redefs [api/ENDPOINTS (api/riot-endpoints *url* *url*)]
        (try (tests) (finally (.stop srv 0)))))))

(defn clean-keys
  [test]
  ;; The key atoms are shared by every test, so a key set by an earlier test would otherwise change
  ;; which key is sent here.
  (run! #(reset! % nil) (vals api/KEYS))
  (test))

(use-fixtures :once stand-in)
(use-fixtures :each clean-keys)

(defn run-main
  [& args]
  (with-out-str (apply app/-main args)))

(defn run-program
  "Runs the built program as a process; returns [exit-status output]."
  [& args]
  (let [pb (ProcessBuilder. ^java.util.List (concat ["java" "-cp" (System/getProperty "java.class.path") "riot.app"] args))
        env (.environment pb)]
    ;; The inherited key variables are removed so that only the keys put below reach the child. The
    ;; child therefore has no dev key.
    (run! #(.remove env %) ["RIOT_DEV_KEY" "RIOT_LOL_KEY" "RIOT_TFT_KEY"])
    (.putAll env {"RIOT_REGIONAL_HOST" *url* "RIOT_PLATFORM_HOST" *url* "RIOT_TFT_KEY" "tft" "RIOT_LOL_KEY" "lol"})
    ;; Stderr is merged into stdout. The output is read to its end before waitFor, so the child
    ;; can't block on a full pipe.
    (let [process (.start (.redirectErrorStream pb true))
          output (slurp (.getInputStream process))]
      [(.waitFor process) output])))

(deftest playing-once
  (let [[status output] (run-program "playing" "Ann" "T1")]
    (is (= 0 status))
    (is (re-find #": Player Ann#T1" output))
    (is (s/includes? output "Playing :lol? false"))
    (is (s/includes? output "Playing :tft? true")))
  (testing "not playing what is asked, template and no header"
    ;; The lowercase name still resolves because the stub matches the Riot ID without regard to
    ;; case. Exit status 1 is expected when the player isn't playing the game asked about.
    (let [[status output] (run-program "playing" "ann" "t1" "--no-tft" "--no-header" "-t" ":player-name :game :playing")]
      (is (= 1 status))
      (is (= "ann :lol false" (s/trim output))))))

(deftest playing-continuously
  (let [[status output] (run-program "playing" "Bo" "T1" "-c" "-p" "1" "-m" "3")]
    (is (= 0 status))
    (is (= 3 (count (re-seq #"Player Bo#T1" output))))))

(deftest matches-formats
  (let [table (run-main "matches" "Ann" "T1" "--dev-key" "dev")]
    (is (< (s/index-of table "T1 ") (s/index-of table "L1") (s/index-of table "L2")) "newest first")
    (is (s/includes? table "TFT"))
    (is (s/includes? (run-main "matches" "Ann" "T1" "--dev-key" "dev" "-f" "table") (millis->str 1748768400000))))
  (is (= ["L1" "L2" "T1"] (map :id (edn/read-string (run-main "matches" "Ann" "T1" "--dev-key" "dev" "-f" "edn")))))
  (is (= 2 (count (:participants (last (edn/read-string (run-main "matches" "Ann" "T1" "--dev-key" "dev" "-f" "edn-full")))))))
  (is (= "Lux" (get (nth (json/parse-string (run-main "matches" "Ann" "T1" "--dev-key" "dev" "-f" "json")) 1) "champion")))
  (let [csv (s/split-lines (run-main "matches" "Ann" "T1" "--dev-key" "dev" "-f" "csv"))]
    (is (= 4 (count csv)))
    (is (s/includes? (first csv) "id;")))
  ;; A count of "abc" makes the stub answer 400, and the test expects an empty list on the last
  ;; line.
  (is (= "[]" (last (s/split-lines (run-main "matches" "Ann" "T1" "--dev-key" "dev" "-f" "edn" "-m" "abc"))))
      "a failed match list gives no matches")
  ;; Run as a process so that the exit status of a bad format can be read.
  (let [[status output] (run-program "matches" "Ann" "T1" "-f" "xml")]
    (is (= 1 status))
    (is (s/includes? output "No valid format"))))

(deftest matches-date-filter
  (let [ids #(map :id (edn/read-string (apply run-main "matches" "Ann" "T1" "--dev-key" "dev" "-f" "edn" %&)))]
    ;; The stub rejects startTime and endTime values that aren't whole numbers, so this passes only
    ;; if since is sent in whole seconds.
    (is (= ["L1" "L2" "T1"] (ids "-s" "3000 days ago")) "since with milliseconds gives whole seconds")
    (is (= ["L1" "T1"] (ids "-s" "2025-05-31")))
    (is (= ["L2"] (ids "-u" "2025-06-01")))
    (is (= ["L1"] (ids "-m" "1" "--no-tft")))
    (is (= ["T1"] (ids "--no-lol"))))
  (testing "a match that can't be fetched is left out"
    (api/set-riot-api-key :RIOT_DEV_KEY "dev")
    ;; The stub answers 404 for X9, so only the matches it knows should remain.
    (with-redefs [data/get-lol-matches (constantly ["X9" "L1"])]
      (is (= ["L1" "T1"] (map :id (data/get-matches "Ann" "T1" :since "3000 days ago"))))))
  (testing "a match is kept only if it starts after since and ends before until"
    ;; With startTime 0 and endTime 0.01, the end bound falls between 9 and 11: the match ending at
    ;; 9 is kept and the one ending at 11 is dropped.
    (is (= [{:start 5 :end 9}] (data/filter-by-dates {:startTime 0 :endTime 0.01} [{:start 5 :end 9} {:start 5 :end 11}])))))

(deftest stats-tables
  (let [output (run-main "stats" "Ann" "T1" "--dev-key" "dev")]
    (is (every? #(s/includes? output %) ["Play time" "Win stats" "Kill stats"]))
    ;; Three matches take 1H20M in all, so the average is 80 min / 3 = 26:40.
    (is (re-find #"│ :all │ 3 +│ 1H20M00S +│ 26:40 " output))
    (is (re-find #"│ :lol │ 2 +│ 1 +│ 1 +│ 50.0 " output))
    ;; 8 kills over 6 deaths gives 1.3333334, printed as a float.
    (is (re-find #"│ :lol │ 2 +│ 8 +│ 6 +│ 1.3333334 │ L1 +│ L2 +│ Ahri +│ Lux " output))
    (is (re-find #"│ :tft │ 1 +│ 1 +│ 1 +│ 1.0 " output) "a TFT player out before the last round has one death"))
  (is (s/includes? (run-main "stats" "Ann" "T1" "--dev-key" "dev" "-f" "csv") "\n:lol;2;8;6;1.3333334;L1;L2;Ahri;Lux;"))
  ;; Only L2 lists p-bo, so the total is its 3 kills, not 9.
  (is (= 3 (:kills (data/kill-statistics "p-bo" [{:id "L1" :participants [{:puuid "p-ann" :kills 6}]}
                                                   {:id "L2" :participants [{:puuid "p-bo" :kills 3}]}])))
      "a match without the player counts no kills"))

(deftest keys-by-game
  (testing "LOL calls carry the LOL key and TFT calls the TFT key"
    (let [ids #(map :id (edn/read-string (apply run-main "matches" "Ann" "T1" "-f" "edn" %&)))]
      (is (= ["L1" "L2" "T1"] (ids "--lol-key" "lol" "--tft-key" "tft")))
      ;; The earlier call left the TFT key set, and the fixture clears keys only between tests.
      (reset! (:RIOT_TFT_KEY api/KEYS) nil)
      (is (= ["L1" "L2"] (ids "--lol-key" "lol" "--tft-key" "bad" "--no-tft")))))
  (testing "a wrong key is a failure"
    (api/set-riot-api-key :RIOT_LOL_KEY "bad")
    ;; With no LOL or dev key, no token is sent and the stub answers 401. A token it doesn't know
    ;; gets 403.
    (is (= 403 (:http-code (api/call-riot-api :lol-match-by-id :path-params {:match-id "L1"}))))
    (reset! (:RIOT_LOL_KEY api/KEYS) nil)
    (is (= 401 (:http-code (api/call-riot-api :lol-match-by-id :path-params {:match-id "L1"})))))
  (testing "the game's key first, then the dev key"
    (run! #(reset! % nil) (vals api/KEYS))
    (api/set-riot-api-key :RIOT_DEV_KEY "dev")
    ;; The game's own key wins when set; otherwise the dev key is used.
    (is (= "dev" (core/get-api-key api/KEYS :RIOT_DEV_KEY :RIOT_TFT_KEY)))
    (api/set-riot-api-key :RIOT_TFT_KEY "tft")
    (is (= "tft" (core/get-api-key api/KEYS :RIOT_DEV_KEY :RIOT_TFT_KEY))))
  (testing "keys from the environment"
    ;; The child has lol and tft keys from its environment but no dev key.
    (is (= [0 "Ann :tft true"] (update (run-program "playing" "Ann" "T1" "--no-lol" "--no-header" "-t" ":player-name :game :playing") 1 s/trim)))))

(deftest verbose-and-help
  (let [output (run-main "-v" "--debug-http" "stats" "Ann" "T1" "--dev-key" "dev" "--no-tft")]
    (is (s/includes? output ":verbose true"))
    (is (s/includes? output "URL: "))
    (is (s/includes? output "RESPONSE:")))
  (is (not (s/includes? (run-main "stats" "Ann" "T1" "--dev-key" "dev") "RESPONSE:")))
  ;; Both an empty command line and --help are expected to print the usage.
  (doseq [help [(run-main) (run-main "--help")]]
    (is (every? #(s/includes? help %) ["playing <username>" "matches <username>" "stats <username>" "--dev-key"]))))
