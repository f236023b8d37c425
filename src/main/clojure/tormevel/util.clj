;; Calls a no-argument function repeatedly, sleeping interval seconds between calls, on the
;; caller's thread or in a future.
(ns tormevel.util)

(defn run-every
  "Run evey interval in seconds. Command must be a function with no parameters.
   If interval is nil or below zero, keeps running forever"
  ([command interval]
   (run-every command interval nil))
  ([command interval max]
   (loop [iteration 1]
     (do
       (command)
       ;; Nil or negative max loops forever; max 3 makes three calls and two sleeps; max 0 makes
       ;; one call.
       (if (or (nil? max) (< max 0) (and (> max 0) (< iteration max)))
         (do
           (Thread/sleep (* 1000 interval))
           (recur (inc iteration))))))))

(defn run-every-non-blocking
  "Run evey interval in seconds. Non blocking, runs in a separated thread"
  ([command interval]
   (run-every-non-blocking command interval nil))
  ([command interval max]
   ;; Returns the future; dereferencing it waits for the loop to end.
   (future-call #(run-every command interval max))))
