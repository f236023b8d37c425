;; Stand-in for the timewords library (not served here): parses a natural-language time into a
;; java.util.Date, or nil when it can't. It takes ISO dates and date-times ("2024-05-01",
;; "2024-05-01 18:30"), "now", "today", "yesterday" and "N seconds|minutes|hours|days|weeks|months|years
;; ago", in the machine's time zone.
(ns timewords.core
  (:require [clojure.string :as s])
  (:import (java.time LocalDate LocalDateTime ZoneId ZonedDateTime)
           (java.time.temporal ChronoUnit)
           (java.util Date)))

(def UNITS
  {"second" ChronoUnit/SECONDS "minute" ChronoUnit/MINUTES "hour" ChronoUnit/HOURS
   "day" ChronoUnit/DAYS "week" ChronoUnit/WEEKS "month" ChronoUnit/MONTHS "year" ChronoUnit/YEARS})

(defn- ->date
  [^ZonedDateTime zdt]
  (Date/from (.toInstant zdt)))

(defn parse
  [text]
  (let [text (s/lower-case (s/trim text))
        now (ZonedDateTime/now (ZoneId/systemDefault))
        today (.truncatedTo now ChronoUnit/DAYS)]
    (try
      (if-let [[_ n unit] (re-matches #"(\d+)\s+(second|minute|hour|day|week|month|year)s?\s+ago" text)]
        (->date (.minus now (parse-long n) ^ChronoUnit (UNITS unit)))
        (case text
          "now" (->date now)
          "today" (->date today)
          "yesterday" (->date (.minusDays today 1))
          (->date (if (re-matches #"\d{4}-\d{2}-\d{2}" text)
                    (.atStartOfDay (LocalDate/parse text) (ZoneId/systemDefault))
                    (.atZone (LocalDateTime/parse (s/replace text " " "T")) (ZoneId/systemDefault))))))
      (catch java.time.format.DateTimeParseException _ nil))))
