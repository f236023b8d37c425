;; Entry point of a command-line client for the Riot API. -main passes the raw arguments to
;; lambdaisland.cli, which matches them against the options spec and calls one of three adapter
;; functions with a single params map. Each adapter first sets the shared debug and debug-http
;; atoms from the global flags, then stores any API keys given on the command line, and only then
;; calls its command function. The command function gets username and usertag as positional
;; arguments and every other flag as a keyword option. Because the debug and key state lives in the
;; required namespaces, it must be set before the command runs.
(ns riot.app
  (:require [tormevel.api.core :refer :all]
            [riot.commands :refer :all]
            [riot.riot-api :refer :all]
            [lambdaisland.cli :as cli]
            [clojure.pprint :as pp])
  (:gen-class))

(def VERSION "2.0")

;; Each key flag is optional, and set-riot-api-key is called only for the keys actually supplied.
;; For example, passing only --lol-key stores :RIOT_LOL_KEY and makes no call for the DEV or TFT
;; keys.
(defn set-keys
  [params]
  (when (:dev-key params)
    (set-riot-api-key :RIOT_DEV_KEY (:dev-key params)))
  (when (:lol-key params)
    (set-riot-api-key :RIOT_LOL_KEY (:lol-key params)))
  (when (:tft-key params)
    (set-riot-api-key :RIOT_TFT_KEY (:tft-key params))))

(defn check-debug
  [params]
  ;; Both atoms are overwritten on every call, so leaving out --verbose sets debug to nil rather
  ;; than keeping an earlier value.
  (reset! debug (:verbose params))
  (reset! debug-http (:debug-http params))
  ;; When verbose, this prints the whole params map as parsed, including any key flags and their
  ;; values.
  (when @debug
    (pp/pprint params)))

;; This adapter translates the parsed CLI map into the keyword-argument call that cmd-check-playing
;; expects. Debug state is set before the keys so that all later work sees the requested verbosity.
(defn cmd-check-playing-adapter
  [params]
  (check-debug params)
  (set-keys params)
  ;; Username and usertag come from the positional parts of "playing <username> <usertag>". The
  ;; --period value is handed over under the name :every-seconds.
  (cmd-check-playing (:username  params)
                     (:usertag   params)
                     :lol        (:lol        params)
                     :tft        (:tft        params)
                     :template   (:template   params)
                     :continuous (:continuous params)
                     :every-seconds (:period params)
                     :max        (:max        params)
                     :header     (:header     params)))

;; This adapter does the same translation as the playing adapter, but it forwards the format and
;; the time-range flags instead of the continuous-mode flags.
(defn cmd-show-matches-adapter
  [params]
  (check-debug params)
  (set-keys params)
  (cmd-show-matches (:username  params)
                    (:usertag   params)
                    :lol        (:lol    params)
                    :tft        (:tft    params)
                    :format     (:format params)
                    :since      (:since  params)
                    :until      (:until  params)
                    :max        (:max    params)))
;; This adapter matches the matches adapter flag for flag, but it calls cmd-show-stats instead.
(defn cmd-show-stats-adapter
  [params]
  (check-debug params)
  (set-keys params)
  (cmd-show-stats (:username  params)
                  (:usertag   params)
                  :lol        (:lol        params)
                  :tft        (:tft        params)
                  :format     (:format     params)
                  :since      (:since      params)
                  :until      (:until      params)
                  :max        (:max        params)))

;; The :commands vector alternates a usage string with its config. :command holds vars (#'), so the
;; current definition of each adapter is looked up when the command is dispatched. Options written
;; as "--[no-]x" are booleans, and lol and tft default to true. The playing command's --period and
;; --max go through parse-long: "30" becomes 30, while non-numeric text gives nil. The --max flag
;; of the matches and stats commands has no :parse step, and the -f value is turned into a keyword,
;; so "csv" becomes :csv. The flags at the bottom are global and apply to every command.
(def options
  {:name "riot client"
   :doc "A CLI client for RIOT api"
   :commands ["playing <username> <usertag>" {:doc "Check if the player is playing"
                                              :command #'cmd-check-playing-adapter
                                              :flags ["--[no-]lol" {:doc "Check if playing LOL"
                                                                    :default true}
                                                      "--[no-]tft" {:doc "Check if playing TFT"
                                                                    :default true}
                                                      "-t, --template <template>" {:doc "Text template"}
                                                      "-c, --[no-]continuous" {:doc "Print continuosly"
                                                                               :default false}
                                                      "-p, --period <seconds>" {:doc "If printing continuosly, period in seconds"
                                                                                :parse parse-long
                                                                                :default 60}
                                                      "-m, --max <max>" {:doc "If printing continuosly, max number of checks."
                                                                         :parse parse-long
                                                                         :default -1}
                                                      "--[no-]header" {:doc "If true, print a header over each check"
                                                                       :default true}]}
              "matches <username> <usertag>" {:doc "Show information about matches"
                                              :command #'cmd-show-matches-adapter
                                              :flags ["--[no-]lol" {:doc "Check if playing LOL"
                                                                    :default true}
                                                      "--[no-]tft" {:doc "Check if playing TFT"
                                                                    :default true}
                                                      "-f, --format <ptable|table|edn|edn-full|csv|json>" {:doc "Output format"
                                                                                                           :parse keyword
                                                                                                           :default "ptable"}
                                                      "-s, --since <time>" {:doc  "Obtain registries since <time>"}
                                                      "-u, --until <time>" {:doc  "Obtain registries until <time>"}
                                                      "-m, --max <max>" {:doc "Max number of registries for each game type"}]}
              "stats <username> <usertag>" {:doc "Show statistics about matches"
                                            :command #'cmd-show-stats-adapter
                                            :flags ["--[no-]lol" {:doc "Check if playing LOL"
                                                                  :default true}
                                                    "--[no-]tft" {:doc "Check if playing TFT"
                                                                  :default true}
                                                    "-f, --format <ptable|table|edn|csv>" {:doc "Output format"
                                                                                           :parse keyword
                                                                                           :default "ptable"}
                                                    "-s, --since <time>" {:doc  "Obtain registries since <time>"}
                                                    "-u, --until <time>" {:doc  "Obtain registries until <time>"}
                                                    "-m, --max <max>" {:doc "Max number of registries for each game type"}]}]
   :flags ["-v, --verbose"     "Increases verbosity"
           "--debug-http"      "Show HTTP request/response data"
           "--dev-key <DEV key>" "Development API key"
           "--lol-key <LOL key>" "API key for LOL"
           "--tft-key <TFT key>" "API key for TFT"]})

;; gen-class makes this the JVM main method. All argument parsing, help output and routing to the
;; adapters happen inside cli/dispatch.
(defn -main
  [& args]
  (cli/dispatch options args))
