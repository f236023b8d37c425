;; Converts between epoch milliseconds, second counts and readable strings: tick formats instants
;; and durations, and timewords parses natural-language time phrases into epoch milliseconds.
(ns tormevel.date-util
  (:require [tick.core :as t]
            [timewords.core :as tw]
            [clojure.string :as s]))

(defn millis->str
  "Convert from epoch in millis to a string representation. By default the format
   is \"yyyy-MM-dd HH:mm:ss\""
  ([millis]
   (millis->str "yyyy-MM-dd HH:mm:ss" millis))
  ([format millis]
   (if (and (not (s/blank? format)) (number? millis))
     ;; The instant is shown in the system default zone, so the same millis can print differently
     ;; on different hosts.
     (t/format (t/formatter format) (t/in (t/zoned-date-time (t/instant millis)) (t/zone)))
     nil)))

(defn duration->str
  "Convert a duration in seconds to a string in days, hours, minutes and seconds"
  [d]
  (if (number? d)
    (let [duration (t/new-duration d :seconds)
          days (t/days duration)
          hours (quot (mod d 86400) 3600)
          minutes (quot (mod d 3600) 60)
          seconds (mod d 60)]
      (cond
        ;; For d=90061: days=1, remainder 3661 gives hours=1, minutes=1, seconds=1, so
        ;; "1D01H01M01S".
        (> days 0) (format "%dD%02dH%02dM%02dS" days hours minutes seconds)
        (> hours 0) (format "%dH%02dM%02dS" hours minutes seconds)
        :else (format "%02d:%02d" minutes seconds)))
    nil))

(defn process-time-literal
  "Take a time representation in natural lenguaje and convert to epoch in millis"
  [str-time]
  (if (not (s/blank? str-time))
    ;; A phrase timewords cannot parse yields nil.
    (if-let [parsed (tw/parse str-time)]
      (inst-ms parsed)
      nil)
    nil))
