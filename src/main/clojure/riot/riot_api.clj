;; Riot API access on top of tormevel.api.core: the KEYS map of atoms for the development, LOL and
;; TFT keys (the development key being the default key), the ENDPOINTS map with the Riot paths,
;; and a key provider that sends the key in the X-Riot-Token header. The regional and platform
;; hosts come from the environment variables RIOT_REGIONAL_HOST and RIOT_PLATFORM_HOST, Riot's
;; own hosts being the defaults.
(ns riot.riot-api
  (:require [tormevel.api.core :refer :all]))

(def KEYS
  {:RIOT_DEV_KEY (atom nil)
   :RIOT_LOL_KEY (atom nil)
   :RIOT_TFT_KEY (atom nil)})

(def DEFAULT-KEY :RIOT_DEV_KEY)

(defn riot-endpoints
  "Endpoints map for call-api, given the regional and the platform host."
  [regional platform]
  {:account-by-riot-id   {:uri (str regional "/riot/account/v1/accounts/by-riot-id/:game-name/:tag-line")}
   :lol-matches-by-puuid {:uri (str regional "/lol/match/v5/matches/by-puuid/:puuid/ids") :key :RIOT_LOL_KEY}
   :lol-match-by-id      {:uri (str regional "/lol/match/v5/matches/:match-id") :key :RIOT_LOL_KEY}
   :tft-matches-by-puuid {:uri (str regional "/tft/match/v1/matches/by-puuid/:puuid/ids") :key :RIOT_TFT_KEY}
   :tft-match-by-id      {:uri (str regional "/tft/match/v1/matches/:match-id") :key :RIOT_TFT_KEY}
   :lol-spectator        {:uri (str platform "/lol/spectator/v5/active-games/by-summoner/:puuid") :key :RIOT_LOL_KEY}
   :tft-spectator        {:uri (str platform "/lol/spectator/tft/v5/active-games/by-puuid/:puuid") :key :RIOT_TFT_KEY}})

(def ENDPOINTS
  (riot-endpoints (or (System/getenv "RIOT_REGIONAL_HOST") "https://europe.api.riotgames.com")
                  (or (System/getenv "RIOT_PLATFORM_HOST") "https://euw1.api.riotgames.com")))

(defn set-riot-api-key
  [keytype value]
  (set-api-key KEYS keytype value))

(defn riot-key-provider
  "Key provider for call-api that adds the key of keytype, or the default key, as X-Riot-Token."
  [keytype]
  (fn [url params headers]
    [params (assoc headers "X-Riot-Token" (get-api-key KEYS DEFAULT-KEY keytype))]))

(defn call-riot-api
  [endpoint & {:as params}]
  (call-api ENDPOINTS (riot-key-provider (get-in ENDPOINTS [endpoint :key] DEFAULT-KEY)) endpoint
            (assoc params :debug @debug)))

(defn get-puuid
  "Puuid of the player with this Riot ID, asked with the key of keytype; nil when not found."
  [keytype game-name tag-line]
  (get-in (call-api ENDPOINTS (riot-key-provider keytype) :account-by-riot-id
                    :path-params {:game-name game-name :tag-line tag-line} :debug @debug)
          [:value :puuid]))

(defn get-lol-puuid
  [game-name tag-line]
  (get-puuid :RIOT_LOL_KEY game-name tag-line))

(defn get-tft-puuid
  [game-name tag-line]
  (get-puuid :RIOT_TFT_KEY game-name tag-line))
