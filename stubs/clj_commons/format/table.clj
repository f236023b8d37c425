;; Stand-in for clj-commons.format.table (not served here): only print-table, as riot.commands
;; calls it. A column is a keyword or a map with :key, :title, :align (:left, :center, :right)
;; and :formatter; it prints a boxed text table with a title row.
(ns clj-commons.format.table
  (:require [clojure.string :as s]))

(defn- column
  [col]
  (let [col (if (map? col) col {:key col})]
    (merge {:title (name (:key col)) :align :left :formatter str} col)))

(defn- pad
  [align width text]
  (let [gap (- width (count text))
        left (case align :right gap :center (quot gap 2) 0)]
    (str (apply str (repeat left \space)) text (apply str (repeat (- gap left) \space)))))

(defn print-table
  [columns rows]
  (let [columns (map column columns)
        cells (map (fn [row] (map #(if (some? (get row (:key %))) ((:formatter %) (get row (:key %))) "") columns)) rows)
        widths (map (fn [col i] (apply max (count (:title col)) (map #(count (nth % i)) cells)))
                    columns (range))
        line (fn [l m r] (str l (s/join m (map #(apply str (repeat (+ 2 %) \─)) widths)) r))
        row-line (fn [aligns texts] (str "│ " (s/join " │ " (map pad aligns widths texts)) " │"))]
    (println (line "┌" "┬" "┐"))
    (println (row-line (repeat :center) (map :title columns)))
    (println (line "├" "┼" "┤"))
    (doseq [texts cells]
      (println (row-line (map :align columns) texts)))
    (println (line "└" "┴" "┘"))))
