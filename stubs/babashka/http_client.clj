;; Stand-in for babashka.http-client (not served here): only `get`, as tormevel.api.core calls
;; it, over the JDK's java.net.http. Query parameters are URL-encoded; the response is
;; {:status :body :headers}, and error statuses throw unless :throw is false.
(ns babashka.http-client
  (:refer-clojure :exclude [get])
  (:require [clojure.string :as s])
  (:import (java.net URI URLEncoder)
           (java.net.http HttpClient HttpRequest HttpResponse$BodyHandlers)
           (java.nio.charset StandardCharsets)))

(defn- encode
  [value]
  (URLEncoder/encode (str value) StandardCharsets/UTF_8))

(defn get
  [url {:keys [headers query-params throw] :or {throw true}}]
  (let [query (s/join "&" (map (fn [[k v]] (str (encode (name k)) "=" (encode v))) query-params))
        builder (HttpRequest/newBuilder (URI. (if (s/blank? query) url (str url "?" query))))
        _ (doseq [[k v] headers] (.header builder (name k) (str v)))
        response (.send (HttpClient/newHttpClient) (.build (.GET builder)) (HttpResponse$BodyHandlers/ofString))
        result {:status (.statusCode response)
                :body (.body response)
                :headers (into {} (map (fn [[k v]] [k (first v)])) (.map (.headers response)))}]
    (if (and throw (>= (:status result) 400))
      (throw (ex-info (str "HTTP status " (:status result)) result))
      result)))
