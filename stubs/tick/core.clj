;; Stand-in for the tick library (not served here): only the calls tormevel.date-util makes,
;; written over java.time.
(ns tick.core
  (:refer-clojure :exclude [format])
  (:import (java.time Duration Instant ZoneId ZoneOffset ZonedDateTime)
           (java.time.format DateTimeFormatter)))

(defn instant
  [millis]
  (Instant/ofEpochMilli millis))

(defn zoned-date-time
  [^Instant inst]
  (.atZone inst ZoneOffset/UTC))

(defn zone
  []
  (ZoneId/systemDefault))

(defn in
  [^ZonedDateTime zdt ^ZoneId zone-id]
  (.withZoneSameInstant zdt zone-id))

(defn formatter
  [pattern]
  (DateTimeFormatter/ofPattern pattern))

(defn format
  [^DateTimeFormatter fmt temporal]
  (.format fmt temporal))

(defn new-duration
  [n unit]
  (case unit
    :seconds (Duration/ofSeconds n)))

(defn days
  [^Duration duration]
  (.toDays duration))
