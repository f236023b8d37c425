;; Stand-in for lambdaisland.cli (not served here): only dispatch, for the options map of
;; riot.app. "cmd <a> <b>" binds positional values to :a and :b; "-x, --[no-]name" is a boolean
;; that --no-name turns false; "-x, --name <arg>" takes a value. :parse is applied to given values
;; and to string defaults. Global :flags alternate a flag string and its doc, and every flag is
;; taken wherever it stands. With no command, an unknown one or --help it prints the usage.
(ns lambdaisland.cli
  (:require [clojure.string :as s]))

(defn- flag-specs
  [flags]
  (for [[flag cfg] (partition 2 flags)
        :let [[_ short negatable long arg] (re-matches #"(?:-(\w),\s*)?--(\[no-\])?([\w-]+)(?:\s+<(.+)>)?" flag)]]
    (merge (if (map? cfg) cfg {:doc cfg})
           {:flag flag :key (keyword long) :short (some->> short (str "-")) :long (str "--" long)
            :negated (when negatable (str "--no-" long)) :arg (some? arg)})))

(defn- parse-value
  [flag value]
  (if-let [parse (:parse flag)] (parse value) value))

(defn- print-usage
  [{:keys [name doc commands flags]}]
  (println "Usage:" name "<command> [flags]")
  (println)
  (println doc)
  (println)
  (println "Commands:")
  (doseq [[command cfg] (partition 2 commands)]
    (println " " command " " (:doc cfg))
    (doseq [flag (flag-specs (:flags cfg))]
      (println "     " (:flag flag) " " (:doc flag) (if (contains? flag :default) (str "(default: " (:default flag) ")") ""))))
  (println)
  (println "Flags:")
  (doseq [flag (flag-specs flags)]
    (println "  " (:flag flag) " " (:doc flag))))

(defn- run
  [command positional params]
  (let [defaults (into {} (for [flag (flag-specs (:flags command)) :when (contains? flag :default)]
                            [(:key flag) (if (string? (:default flag)) (parse-value flag (:default flag)) (:default flag))]))]
    ((:command command) (merge defaults (zipmap (:positional command) positional) params {::argv positional}))))

(defn dispatch
  [{:keys [commands flags] :as spec} args]
  (let [commands (into {} (for [[command cfg] (partition 2 commands)
                                :let [[command-name & positional] (s/split command #"\s+")]]
                            [command-name (assoc cfg :positional (map #(keyword (subs % 1 (dec (count %)))) positional))]))]
    (loop [[arg & more :as args] args, command nil, positional [], params {}]
      (let [known (concat (flag-specs flags) (flag-specs (:flags command)))
            flag (first (filter #(#{(:short %) (:long %)} arg) known))
            negated (first (filter #(= arg (:negated %)) known))]
        (cond
          (empty? args) (if command (run command positional params) (print-usage spec))
          (= "--help" arg) (print-usage spec)
          (and flag (:arg flag)) (recur (rest more) command positional (assoc params (:key flag) (parse-value flag (first more))))
          flag (recur more command positional (assoc params (:key flag) true))
          negated (recur more command positional (assoc params (:key negated) false))
          (s/starts-with? arg "-") (do (println "Unknown flag:" arg) (print-usage spec))
          command (recur more command (conj positional arg) params)
          (commands arg) (recur more (commands arg) positional params)
          :else (do (println "Unknown command:" arg) (print-usage spec)))))))
