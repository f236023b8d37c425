;; Command handlers for a command-line tool that looks up a player by name and tag: a check of
;; whether they are playing now, a match listing in several output formats, and a set of statistics
;; tables. Each command takes the name, the tag and trailing keyword options, and passes the whole
;; options map on to the data functions. Match data comes from get-matches and is handed to one
;; printer chosen by format. When the shared debug atom is set, each command first prints its
;; options.
(ns riot.commands
  (:require [tormevel.api.core :refer :all]
            [tormevel.util :refer :all]
            [tormevel.date-util :refer :all]
            [riot.riot-api :refer :all]
            [riot.riot-data :refer :all]
            [clojure.pprint :as pp]
            [clojure.string :as s]
            [clj-commons.format.table :as table]
            [cheshire.core :as json])
  (:gen-class))

(defn cmd-test [params]
  (println "Options:")
  (pp/pprint params)
  (println "Positional args:" (s/join "," (:lambdaisland.cli/argv params))))

(defn cmd-check-playing
  "Check if the player is playing right now."
  [player-name player-tag & {:keys [lol tft template continuous every-seconds max header]
                             :or {lol true
                                  tft true
                                  template ":formatted-ts - :game: :playing"
                                  continuous false
                                  every-seconds 60
                                  max nil
                                  header true}
                             :as params}]
  (when @debug (println "CMD check playing") (pp/pprint params))
  ;; check-fn passes the whole params map on, so options such as lol and tft reach is-playing?
  ;; unchanged.
  (let [check-fn #(is-playing? player-name player-tag params)
        task-fn #(do 
                  (when header 
                    (println (millis->str (System/currentTimeMillis)) ": Player" (str player-name "#" player-tag)))
                  (let [playing (check-fn)]
                    ;; The :or default applies only when :template is absent, so this fallback is
                    ;; used only when nil is passed explicitly.
                    (run! (fn [game] (println (replace-map (or template "Playing :game? :playing") game))) playing)
                    playing))]
    ;; In continuous mode the process never exits here; run-every gets the interval in seconds and
    ;; the optional max.
    (if continuous
      (run-every task-fn every-seconds max)
      ;; Single check: the exit status tells whether any game is being played
      (let [playing (task-fn)]
        ;; An empty result or entries that all have a falsy :playing give status 1.
        (if (some :playing playing) (System/exit 0) (System/exit 1))))))


(defn print-table [matches-data]
  ;; Participants are dropped before date and duration formatting, so nested player lists never
  ;; reach the table.
  (let [no-participants (map #(dissoc % :participants) matches-data)
        formatted (map (comp match-format-dates match-format-durations) no-participants)]
    ;; Only the listed keys become columns, and rows come out newest first because the ascending
    ;; sort by :start is reversed.
    (pp/print-table [:id :game :type :start :end :duration :winner :champion :placement] (reverse (sort-by :start formatted)))))

(defn print-pretty-table [matches-data]
  (let [no-participants (map #(dissoc % :participants) matches-data)
        formatted (map (comp match-format-dates match-format-durations) no-participants)]
    ;; The game column shows a keyword or string upper-cased, for example :tft becomes TFT.
    (table/print-table [:id {:key :game :title "Game Type" :align :center :formatter (comp s/upper-case name)} :type :start :end :duration :winner :champion {:key :placement :align :center}] (reverse (sort-by :start formatted)))))
   

(defn print-edn [matches-data]
  (pp/pprint (mapv #(select-keys % [:id :game :type :start :end :duration :winner :champion :placement]) matches-data)))

(defn print-edn-full [matches-data] 
  (pp/pprint matches-data))

(defn print-json [matches-data]
  (println (json/generate-string matches-data {:pretty true})))

(defn print-csv 
  ([matches-data]
   (print-csv matches-data ";"))
  ([matches-data separator]
   (when-let [m-data (map #(dissoc % :participants) matches-data)]
     ;; Headers come from the first map's keys and each row from its own vals, so columns line up
     ;; only if every map has the same keys in the same order.
     (println (s/join separator (map name (keys (first m-data)))))
     ;; With no matches the header line is empty and no rows follow.
     (run! #(println (s/join separator (vals %))) m-data))))

(defn cmd-show-matches
  "Show basic info about matches played by player"
  [player-name player-tag & {:keys [format]
                             :or {format :table}
                             :as params}]
  (when @debug (println "CMD show matches") (pp/pprint params))
  (let [matches-data (get-matches player-name player-tag params)]
    (case format
      :ptable (print-pretty-table matches-data)
      :json (print-json matches-data)
      :csv (print-csv matches-data)
      :edn (print-edn matches-data)
      :table (print-table matches-data) 
      :edn-full (print-edn-full matches-data)
      ;; An unknown format prints a message and ends the process with status 1.
      (do (println "No valid format " format) (System/exit 1) nil))))

(defn print-stats [player-name player-tag matches-data & {:keys [format] :or {format :ptable}}]
  (println "Statistics")
  (let [stats (create-basic-stats player-name player-tag matches-data)
        ;; Each table goes out in the chosen format: ptable boxed, table plain, edn or csv rows.
        print-rows (case format
                     :ptable table/print-table
                     :table pp/print-table
                     :edn #(pp/pprint (mapv (fn [row] (select-keys row %1)) %2))
                     ;; Array maps keep the columns in order for print-csv's header and rows.
                     :csv #(print-csv (map (fn [row] (apply array-map (interleave %1 (map row %1)))) %2))
                     (do (println "No valid format " format) (System/exit 1) nil))]
    (println "Play time")
    (print-rows
      [:game :num-matches :total-formatted :average-formatted]
      ;; Each stats section maps a game to its figures, so {:lol {:num-matches 3}} becomes the row
      ;; {:num-matches 3 :game :lol}.
      (map #(assoc (second %) :game (first %))
           (:play-time stats)))
    (println "Win stats")
    (print-rows
      [:game :num-matches :win :loss :win-percent :loss-percent] 
      (map #(assoc (second %) :game (first %))
           (:win-stats stats)))
    (println "Kill stats")
    (print-rows
      [:game :num-matches :kills :deads :ratio :best-match 
       :worst-match :best-champion :worst-champion
       :best-ratio :worst-ratio] 
      (map #(assoc (second %) :game (first %))
           (:kill-stats stats)))))

(defn cmd-show-stats
  "Show basic info about matches played by player"
  [player-name player-tag & {:as params}]
  (when @debug (println "CMD show stats") 
    ;; The narrower margins only shape the debug print of the options.
    (binding [pp/*print-right-margin* 80
              pp/*print-miser-width* 40]
      (pp/pprint params)))
  (let [matches-data (get-matches player-name player-tag params)]
    (print-stats player-name player-tag matches-data :format (:format params))))
