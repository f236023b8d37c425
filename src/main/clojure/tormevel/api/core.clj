;; Wraps JSON GET calls to HTTP APIs and returns each result as a plain map marked success or
;; failure. API keys live in a caller-supplied map of atoms that is filled from environment
;; variables. call-api resolves the URL from an endpoints map or a literal string with :name
;; placeholders. It then lets a key-provider function adjust query params and headers, sends the
;; request with babashka.http-client, and parses a 200 body as JSON with keyword keys.
(ns tormevel.api.core
  (:require [babashka.http-client :as http]
            [cheshire.core :as json]
            [clojure.string :as s]
            [clojure.pprint :as pp]))

; ----
; ---- Global variables
; ----

(def debug
   (atom false))

(def debug-http
  ;; call-api reads this atom with deref as the default for its :debug-http option, so resetting it
  ;; to true makes every call pretty-print the raw response unless the caller overrides it.
  (atom false))

; ----
; ---- Key management
; ----
(defn get-key-from-env
    "Get api key from environment variable"
  [key]
  ;; name turns a keyword such as :API_KEY into the variable name "API_KEY". Returns nil when the
  ;; variable is unset.
  (System/getenv (name key)))

(defn get-and-save-key-from-env
  "Get api key from environment and store in the KEYS map. It key is not found in
  the environment, it tries to load the development key as a fallback. If none api
  key is found, return nil.
   
  KEYS is a map of atom values, that stores current loaded keys."
  [KEYS default-key key]
  ;; The key's own variable wins, and the default key's variable is tried only when the first is
  ;; unset. The reset! value is also what the function returns.
  (if-let [value  (get-key-from-env key)]
    (reset! (key KEYS) value)
    (if-let [value-dev (get-key-from-env default-key)]
      (reset! (default-key KEYS) value-dev)
      nil)))

(defn get-api-key
  "Get API key from KEYS map. If it is not found in the KEYS map, try to load it from
  the environment. If the API key doesn't exists in the environment, try to load the
  development key (the default key). If none found, print and error and return nil"
  [KEYS default-key keytype]
  ;; Lookup order is the keytype atom, then the default-key atom, then the environment through
  ;; get-and-save-key-from-env, which caches whatever it finds. An unknown keytype prints the
  ;; available keys and returns nil.
  (if (contains? KEYS keytype)
    (if-let [key-value (deref (keytype KEYS))]
      key-value
      (if-let [def-key-value (deref (default-key KEYS))]
        def-key-value
        (get-and-save-key-from-env KEYS default-key keytype)))
    (println "Invalid key type '" keytype "'. Available keys:" (keys KEYS))))


(defn set-api-key
  "Force the value of an API key in the KEYS map"
  [KEYS keytype value]
  ;; Only keys already present in KEYS can be set; any other key returns nil and adds no atom.
  (if (contains? KEYS keytype)
    (reset! (keytype KEYS) value)
    nil))


; ----
; ---- Endpoints 
; ----

(defn get-url
  "Get URL for using the API."
  [path & parts]
  (if path
    ;; With no extra parts the path comes back unchanged; (get-url "a" "b") gives "a/b".
    (s/join "/" (concat [path] (vec parts)))
    nil))

(defn url-encode-param
  "Encode URL, replacing spaces with %20 and deleting invalid characters"
  [value]
  (if value
    ;; Only spaces are rewritten: "new york" becomes "new%20york".
    (s/escape value
              {\space "%20"})
    nil))

(defn replace-map
  "Replace params in path. Don't call url-encode-param"
  [string params-map]
  (if (and string params-map (not-empty params-map))
    (reduce-kv (fn [map key value]
                 ;; Each key becomes a regex of its str form, so :user matches the literal ":user"
                 ;; in the path and is replaced by the value's str form.
                 (s/replace map (re-pattern (str key)) (str value)))
               (get-url string) params-map)
    string))

(defn replace-params
    "Replace params in path. Call url-encode-param for each value"
  [path params-map]
  (if (and path params-map (not-empty params-map))
    (reduce-kv (fn [map key value]
                 ;; Each value also passes through url-encode-param; ".../get-user-by-id/:user"
                 ;; with {:user 2345} becomes ".../get-user-by-id/2345". A nil or empty map returns
                 ;; the path untouched.
                 (s/replace map (re-pattern (str key)) (url-encode-param (str value))))
               (get-url path) params-map)
    path))

(defn get-known-url
  "Get url from ENDPOINTS map."
  [ENDPOINTS url-name params-map]
  ;; An unknown name, or an entry without :uri, prints a message and returns nil.
  (if-let [url (get-in ENDPOINTS [url-name :uri])]
    (replace-params url params-map)
    (println "Unknown URL name" url-name)))

(defn success
  "Return a success that stores HTTP result code and parsed JSON data"
  [status json-data]
  {:success true
   :http-code status
   :value json-data})

(defn failure
    "Return a failure that stores HTTP result code and error data"
  [status error-data]
  {:success false
   :http-code status
   :error error-data})

;; The key-provider parameter must be a function that receives three parameters:
;;  - url
;;  - params
;;  - headers
;; and returns the params and headers, modified or not, if it is needed
;; to perform the authentication.

(defn trivial-auth-provider
    [url params headers]
    ;; Returns params and headers unchanged, as the two-element vector call-api reads.
    (println "Non-auth auth provider for URL" url)
    [params headers])

(defn call-api
    "Call the api using one of the supported URLs or a string. You can pass optional
   maps for params:
   - path-params: parameters in the path.
   - query-params: parameters in the query part of the URL
   - header-params: headers added to the default headers

   The key-provider is a function receives, as first parameters: the url, get parameters
   and headers. It modifies params or headers to add the authentication token, and
   returns them modified.

   The api-key-header is the name of the header param that holds the API key. If
   the endpoint don't requiere an API key, you can provide nil or empty string.
   
   The URL can be a keyword of the map endpoints-cfg or a URL. Every entry for known
   is a map, and must have the key :uri with the URL with placeholders for path
   parameters.
   
   Each path param must have the same name as the key in the path-params map, including 
   the ':' For example, given this url:
       http://example.com/api/get-user-by-id/:user
   
   It has a path param called ':user'. If you provide this map:
      :path-params {:user 2345}
   
   it will expanded to:
       http://example.com/api/get-user-by-id/2345
   
   If you provide query-params, the will added after the question mark. For example, if
   you call the function as follows:
       (call-api \"http://example.com/api/get-user-by-id/:user\"
                 :path-params {:user 2345}
                 :query-params {:detail \"full\"})
   
   this will output the following string:
       \"http://example.com/api/get-user-by-id/2345?detail=full\"
   
   This function returns a success if everythin goes well or a failure when http status
   code is different from 200 or an exception is raised.
   "
  ([url]
   (call-api {} trivial-auth-provider url))
  ([endpoints-cfg key-provider url & {:keys [path-params query-params header-params debug debug-http]
                                      :or {path-params {}
                                           query-params {}
                                           header-params {"Accept" "application/json"}
                                           debug         false
                                           debug-http    (deref debug-http)}
                                      :as cfg-params}]
   (when debug (println "Endpoints:" (count endpoints-cfg) "Key provider:" key-provider))
   ;; A keyword is looked up in endpoints-cfg, and any other value is treated as a literal URL. The
   ;; key provider receives the original url, not the expanded one. Its result is read with nth
   ;; defaults, so a shorter result gives nil params or headers.
   (let [processed-url     (if (keyword? url)
                             (get-known-url endpoints-cfg url path-params)
                             (replace-params url path-params))
         auth              (key-provider url query-params header-params)
         params-auth       (nth auth 0 nil)
         headers-auth      (nth auth 1 nil)]
     (when debug (println "URL:" processed-url "Query:" params-auth "headers:" headers-auth))
     (try
       ;; With :throw false, the client returns error statuses as ordinary responses, so the status
       ;; check below can turn them into failures.
       (let [api-call (http/get processed-url
                                {:headers      headers-auth
                                 :query-params params-auth
                                 :throw false})]
         (when debug-http
           (println "RESPONSE:")
           (pp/pprint api-call))
         ;; Only status 200 counts as success; any other code, including other 2xx codes, gives a
         ;; failure carrying the raw body.
         (if (= 200 (:status api-call))
           (success 200 (json/parse-string (:body api-call) keyword))
           (failure (:status api-call) (:body api-call))))
       ;; Exceptions from the request or from JSON parsing become a failure with a nil http-code
       ;; and the exception message.
       (catch Exception e
         (prn "An exception has been thrown while calling the api" (.getMessage e))
         (failure nil (.getMessage e)))))))
