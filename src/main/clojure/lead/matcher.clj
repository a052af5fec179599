(ns lead.matcher
  (:require [clojure.string :as str])
  (:import (java.util.regex Pattern)))

(defn- code-point [^String s] (.codePointAt s 0))

(defn- char-class
  "A regex for a bracket expression such as [a-z] or [!abc]; every member is
  literal, whatever it means in a Java class, and a reversed range is empty."
  [^String token]
  (let [negated (.startsWith token "[!")
        literal #(format "\\x{%x}" (code-point %))
        members (apply str (for [[_ from to c] (re-seq #"(?s)(.)-(.)|(.)" (subs token (if negated 2 1) (dec (count token))))
                                 :when (or c (<= (code-point from) (code-point to)))]
                             (if c (literal c) (str (literal from) "-" (literal to)))))]
    (cond (seq members) (str (if negated "[^" "[") members "]")
          negated "."
          :else "(?!)")))

(defn -fnmatchPatternToRegex
  "The Pattern that matches a whole name exactly when the shell-style pattern
  does: * any run, ? one character, [...] and [!...] sets; a [ that is not
  closed, and every other character, stand for themselves."
  [^String pattern]
  (Pattern/compile
    (apply str (for [token (re-seq #"(?s)\*|\?|\[!?+\]?+[^\]]*\]|[^*?\[]+|\[" pattern)]
                 (cond (= "*" token) ".*"
                       (= "?" token) "."
                       (re-matches #"(?s)\[.+" token) (char-class token)
                       :else (Pattern/quote token))))
    Pattern/DOTALL))

(defn -patternSegmentToRegexes
  "A Pattern for each alternative that the {x,y} groups of a path segment
  spell, every combination in order; a { that is not closed stands for itself."
  [^String segment]
  (->> (re-seq #"\{([^}]*)\}|[^{]+|\{" segment)
       (reduce (fn [prefixes [token group]]
                 (for [prefix prefixes
                       alternative (if group (str/split group #"," -1) [token])]
                   (str prefix alternative)))
               [""])
       (mapv -fnmatchPatternToRegex)))
