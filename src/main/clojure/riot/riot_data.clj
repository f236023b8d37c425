;; Fetches a player's League of Legends and Teamfight Tactics match history and live-game status
;; through call-riot-api, reshapes both games' match payloads into one map shape, and computes win,
;; play-time and kill statistics from those maps. get-matches is the main path: it resolves a puuid
;; per game, lists match ids, fetches each match, builds match and participant maps, lifts the
;; player's own result to the top level with add-calculated-data, then filters again by date. The
;; statistics functions only read the resulting list of maps. Debug printing depends on the shared
;; debug flag, dereferenced with @.
(ns riot.riot-data
  (:require [tormevel.api.core :refer :all]
            [tormevel.date-util :refer :all]
            [riot.riot-api :refer :all]
            [clojure.pprint :as pp])
  (:gen-class :name riot.riot_data))

;; Keys used as the :game value of match maps, which filter-by-game compares against.
(def GAME-TYPES #{:lol :tft})

(defn get-lol-matches
  "Get LOL matches for player"
  [puuid & {:as params}]
  (let [response (call-riot-api :lol-matches-by-puuid :path-params {:puuid puuid} :query-params params)]
    ;; On success only the :value of the response is returned; otherwise an empty id list is
    ;; returned after printing.
    (if (:success response)
      (:value response)
      (do 
        (println "No LOL matches found")
        []))))

(defn get-tft-matches
  "Get TFT matches for player"
  [puuid & {:as params}]
  (let [response (call-riot-api :tft-matches-by-puuid :path-params {:puuid puuid} :query-params params)]
    (if (:success response)
      (:value response)
      (do 
        (println "No TFT matches found")
        []))))

(defn filter-by-game
  [game matches]
  ;; Keeps only matches whose :game equals the given keyword, such as :lol or :tft.
  (filter #(= game (:game %)) matches))

(defn filter-by-player
  [puuid match-data]
  ;; Returns the first participant with this puuid, or nil when the player is not in the match.
  (first (filter #(= (:puuid %) puuid) (:participants match-data))))

(defn filter-by-start-timestamp
  [ts match-data]
  (when @debug (println "filter by start:" ts))
  ;; Comparison is strict and in milliseconds, like :start; filter-by-dates converts its
  ;; second-based params before calling.
  (filter #(< ts (:start %)) match-data))

(defn filter-by-end-timestamp
  [ts match-data]
  (when @debug (println "filter by end:" ts))
  (filter #(> ts (:end %)) match-data))

(defn player-won?
  [puuid match-data]
  ;; Gives false when either argument is nil; otherwise the player's :win, which is nil if the
  ;; player is absent.
  (if (and puuid match-data)
    (:win (filter-by-player puuid match-data))
    (do 
      (println "Invalid puuid or match data")
      false)))

(defn player-alive?
  [puuid participants]
    ;; A player counts as alive when their :last_round equals the highest :last_round of all
    ;; participants, so rounds 30, 34, 34 mark both 34s alive; apply max needs at least one
    ;; participant.
    (let [player-data (first (filter #(= (:puuid %) puuid) participants))
          max-round (apply max (mapv :last_round participants))]
      (= (:last_round player-data) max-round)))

(defn create-match-data
  [game matchId participants gameStartTimestamp gameEndTimestamp gameDuration gameType endOfGameResult]
  {:game game :id matchId :participants participants :start gameStartTimestamp :end gameEndTimestamp :duration gameDuration :type gameType :result endOfGameResult})

(defn create-participant
  [puuid championName deaths kills win placement]
  {:puuid puuid :champion championName :deaths deaths :kills kills :win win :placement placement})

(defn get-lol-match-data 
  "Get data from a LOL match"
  [id]
  (let [response (call-riot-api :lol-match-by-id :path-params {:match-id id})
        info (get-in response [:value :info])
        meta (get-in response [:value :metadata])]
    (cond 
      (:success response) 
      (create-match-data :lol (:matchId meta) 
                         ;; LOL has no placement field, so it is derived from the win flag: 1 for a
                         ;; win, 2 otherwise, giving both games a :placement.
                         (map #(create-participant (:puuid %) (:championName %) (:deaths %) (:kills %) (:win %) (if (:win %) 1 2)) 
                              (:participants info))
                         (:gameStartTimestamp info) (:gameEndTimestamp info) (:gameDuration info) (:gameType info) (:endOfGameResult info))
      :else
      (do 
        (println "No match data found")
        nil))))

(defn get-tft-match-data 
  "Get data from a TFT match"
  [id]
  (let [response (call-riot-api :tft-match-by-id :path-params {:match-id id})
        info (get-in response [:value :info])
        meta (get-in response [:value :metadata])]
    (cond 
      (:success response) 
      (create-match-data :tft (:match_id meta) 
                         ;; TFT fills the shared participant shape differently: the champion slot
                         ;; holds the companion species, deaths is 0 if the player survived to the
                         ;; last round and 1 otherwise, and kills holds players eliminated.
                         (map #(create-participant (:puuid %) (get-in % [:companion :species]) (if (player-alive? (:puuid %) (:participants info)) 0 1) (:players_eliminated %) (:win %) (:placement %)) 
                              (:participants info))
                         (:game_datetime info) 
                         ;; End is start plus game length in seconds converted to milliseconds, so
                         ;; start 1000000 with length 1800.5 gives 1000000 + 1800500.
                         (+ (:game_datetime info) (int (* 1000 (:game_length info)))) 
                         (int (:game_length info)) 
                         (:tft_game_type info) 
                         (:endOfGameResult info))
      :else
      (do
        (println "No match data found")
        nil))))

(defn filter-by-dates 
  "This is a workaround for a bug in the API"
  [params match-data]
  ;; Params hold seconds while match :start and :end are milliseconds, hence the factor 1000; a
  ;; match is kept only if it starts after startTime and ends before endTime, and nil data passes
  ;; through unchanged.
  (if (some? match-data)
    (let [start-filtered (if (some? (:startTime params))
                           (filter-by-start-timestamp (* 1000 (:startTime params)) match-data)
                           match-data)]
      (if (some? (:endTime params))
        (filter-by-end-timestamp (* 1000 (:endTime params)) start-filtered)
        start-filtered))
    match-data))


(defn add-calculated-data
  [puuid match-data]
  ;; Copies the player's own result to top-level :winner, :champion and :placement so the
  ;; statistics functions need no puuid for them.
  (-> match-data
      (assoc :winner (player-won? puuid match-data))
      (assoc :champion (:champion (filter-by-player puuid match-data)))
      (assoc :placement (:placement (filter-by-player puuid match-data)))))

(defn get-matches
  [player-name player-tag & {:keys [lol tft since until max]
                             :or {lol true tft true} :as params}]
  ;; since and until go through process-time-literal and are divided by 1000 with quot, since the API
  ;; takes whole seconds, and max becomes :count; absent options add no key.
  (let [call-params (cond-> {}
                      max (assoc :count max)
                      since (assoc :startTime (quot (process-time-literal since) 1000))
                      until (assoc :endTime (quot (process-time-literal until) 1000)))
        lol-puuid (get-lol-puuid player-name player-tag)
        tft-puuid (get-tft-puuid player-name player-tag)]
    (when @debug (println "get-matches Params"))
    (when @debug (pp/pprint call-params))
    ;; LOL matches are built only when :lol is truthy; the same call-params drive both the id
    ;; listing and the date filter.
    (let [lol-matches (if lol (filter-by-dates call-params (map #(add-calculated-data lol-puuid %) (keep get-lol-match-data (get-lol-matches lol-puuid call-params)))) [])]
      (if tft
        (concat lol-matches (filter-by-dates call-params (map #(add-calculated-data tft-puuid %) (keep get-tft-match-data (get-tft-matches tft-puuid call-params)))))
        lol-matches))))

(defn is-playing-lol?
  [puuid]
  ;; Only an HTTP 200 response counts as playing; any other or missing code yields false.
  (let [response (call-riot-api :lol-spectator :path-params {:puuid puuid})
        http-code (:http-code response)]
    (= 200 http-code)))

(defn is-playing-tft?
  [puuid]
  (let [response (call-riot-api :tft-spectator :path-params {:puuid puuid})
        http-code (:http-code response)]
    (= 200 http-code)))

(defn create-playing
  [timestamp game playing player-name player-tag]
  {:timestamp timestamp :formatted-ts (millis->str timestamp) :game game :playing playing :player-name player-name :player-tag player-tag})

(defn is-playing?
  [player-name player-tag & {:keys [lol tft]
                             :or {lol true tft true}}]
  ;; One timestamp is shared so both entries record the same moment; the result is a vector of up
  ;; to two maps, LOL first.
  (let [now (System/currentTimeMillis)
        lol-playing (if lol 
                      [(create-playing now :lol (is-playing-lol? (get-lol-puuid player-name player-tag)) player-name player-tag)]
                      [])]
      (if tft 
        (conj lol-playing (create-playing now :tft (is-playing-tft? (get-tft-puuid player-name player-tag)) player-name player-tag))
        lol-playing)))

(defn match-format-dates 
  ([data]
   ;; Default pattern used when no format is given.
   (match-format-dates "yyyy-MM-dd HH:mm:ss" data))
  ([date-format data]
   (-> data 
       ;; Replaces the millisecond :start and :end with formatted strings.
       (update-in [:start] (partial millis->str date-format))
       (update-in [:end] (partial millis->str date-format)))))

(defn match-format-durations
  [data]
  (-> data
      (update-in [:duration] duration->str)))

(defn play-time-statistics
  [matches]
  ;; Sums :duration over all matches; the average is a float, 0 for an empty list, and is truncated
  ;; to int before formatting.
  (let [num-matches (count matches)
        total (reduce + 0 (map #(:duration %) matches))
        average (if (== num-matches 0) 0 (float (/ total num-matches)))]
    {:num-matches num-matches :total total :total-formatted (duration->str total) :average average :average-formatted (duration->str (int average))}))

(defn win-statistics
  [matches]
  ;; Wins are matches with a truthy :winner; 3 wins of 4 gives 75.0 and 25.0, and an empty list
  ;; gives 0 for both.
  (let [total (count matches)
        win (count (filter :winner matches))
        loss (- total win)]
    {:num-matches total :win win :loss loss :win-percent (if (== total 0) 0 (float (* 100 (/ win total)))) :loss-percent (if (== total 0) 0 (float (* 100 (/ loss total))))}))

(defn kd-ratio
  [p-data]
  (let [kills (or (:kills p-data) 0)
        deaths (or (:deaths p-data) 0)]
    ;; Missing kills or deaths count as 0, and zero deaths gives ratio 0 even with kills; 6 kills
    ;; and 2 deaths gives 3.0.
    (if (> deaths 0)
      (float (/ kills deaths))
      0)))

(defn kill-statistics
  [puuid matches]
  (let [total (count matches)
        player-data (map #(assoc %1 :match-id (:id %2) :k-d (kd-ratio %1)) (map #(filter-by-player puuid %) matches) matches)
        total-kills (reduce + (map #(or (:kills %) 0) player-data))
        total-deaths (reduce + (map #(or (:deaths %) 0) player-data))
        ratio-total (if (and total-deaths total-kills (> total-kills 0) (> total-deaths 0))
                      (float (/ total-kills total-deaths))
                      0)]
    {:worst-match (:match-id (first (sort-by :k-d player-data))) :kills (or total-kills 0) :worst-champion (:champion (first (sort-by :k-d player-data))) :deads (or total-deaths 0) :best-match (:match-id (last (sort-by :k-d player-data))) :best-champion (:champion (last (sort-by :k-d player-data))) :ratio ratio-total :best-ratio (:k-d (last (sort-by :k-d player-data))) :worst-ratio (:k-d (first (sort-by :k-d player-data))) :num-matches total}))

(defn create-basic-stats
  [player-name player-tag matches]
  ;; Splits matches by :game and computes each statistic for all matches, LOL only and TFT only.
  (let [lol-games (filter-by-game :lol matches)
        tft-games (filter-by-game :tft matches)]
    {:win-stats {:all (win-statistics matches) :lol (win-statistics lol-games) :tft (win-statistics tft-games)}
     :play-time {:all (play-time-statistics matches) :lol (play-time-statistics lol-games) :tft (play-time-statistics tft-games)}
     :kill-stats {:all (kill-statistics (get-lol-puuid player-name player-tag) matches) :lol (kill-statistics (get-lol-puuid player-name player-tag) lol-games) :tft (kill-statistics (get-tft-puuid player-name player-tag) tft-games)}}))
