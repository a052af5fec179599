/*
 * Java entry points whose behaviour comes from functions in the Clojure namespace lead.matcher.
 * Each method looks up its var and, if it is bound, invokes it with the arguments; instance
 * methods pass this first. Otherwise the Object methods fall back to Object's own behaviour, and
 * the two static converters throw UnsupportedOperationException. The static fields intern the vars
 * before the static block loads the namespace that binds them.
 */
package lead;

import java.util.List;

public class matcher {
	/**
	 * Interning creates the var even before the namespace defines it, so each method checks
	 * isBound instead of failing at lookup.
	 */
	private static final clojure.lang.Var patternSegmentToRegexesVar =
			clojure.lang.Var.internPrivate("lead.matcher",
	                                       "-patternSegmentToRegexes");
	
	private static final clojure.lang.Var fnmatchPatternToRegexVar =
			clojure.lang.Var.internPrivate("lead.matcher",
	                                       "-fnmatchPatternToRegex");
	
	private static final clojure.lang.Var equalsVar =
			clojure.lang.Var.internPrivate("lead.matcher",
	                                       "-equals");
	
	private static final clojure.lang.Var toStringVar =
			clojure.lang.Var.internPrivate("lead.matcher",
	                                       "-toString");
	
	private static final clojure.lang.Var hashCodeVar =
			clojure.lang.Var.internPrivate("lead.matcher",
	                                       "-hashCode");
	
	private static final clojure.lang.Var cloneVar =
			clojure.lang.Var.internPrivate("lead.matcher",
	                                       "-clone");
	
	static {
		// Static initializers run in textual order, so the vars already exist when the loaded code
		// defines them.
		clojure.lang.Var load = clojure.lang.RT.var("clojure.core", "load");
		load.invoke("/lead/matcher");
	}
	
	public Object clone() {
        try {
            clojure.lang.IFn fn = (clojure.lang.IFn) (cloneVar.isBound() ? cloneVar.get() : null);

            if (fn != null) {
                return fn.invoke(this);
            }
            else {
                // The class does not implement Cloneable, so Object.clone throws
                // CloneNotSupportedException here, which is rethrown unchecked below.
                return super.clone();
            }
        }
        catch(Throwable t) {
            throw sneakyThrow(t);
        }
	}
	
	public int hashCode() {
        clojure.lang.IFn fn = (clojure.lang.IFn) (hashCodeVar.isBound() ? hashCodeVar.get() : null);

        if (fn != null) {
            // Any Number result is accepted and narrowed, so a Long result is truncated to int.
            return ((Number) fn.invoke(this)).intValue();
        }
        else {
            return super.hashCode();
        }
	}
	
	public String toString() {
        clojure.lang.IFn fn = (clojure.lang.IFn) (toStringVar.isBound() ? toStringVar.get() : null);

        if (fn != null) {
            return (String) fn.invoke(this);
        }
        else {
            return super.toString();
        }
	}
	
	public boolean equals(Object obj) {
        clojure.lang.IFn fn = (clojure.lang.IFn) (equalsVar.isBound() ? equalsVar.get() : null);

        if (fn != null) {
            // A nil result would fail the Boolean unboxing with a NullPointerException.
            return ((Boolean) fn.invoke(this, obj)).booleanValue();
        }
        else {
            return super.equals(obj);
        }
	}
	
	public static java.util.regex.Pattern fnmatchPatternToRegex(String pattern) {
		clojure.lang.IFn fn = (clojure.lang.IFn) (fnmatchPatternToRegexVar.isBound() ? fnmatchPatternToRegexVar.get() : null);
		
		if (fn != null) {
			// A result that is not a Pattern fails here with ClassCastException.
			return (java.util.regex.Pattern) fn.invoke(pattern);
		}
		else {
			throw new UnsupportedOperationException("fnmatchPatternToRegex (lead.matcher/-fnmatchPatternToRegex not defined?)");
		}
	}
	
	public static List patternSegmentToRegexes(String segment) {
		clojure.lang.IFn fn = (clojure.lang.IFn) (patternSegmentToRegexesVar.isBound() ? patternSegmentToRegexesVar.get() : null);
		
		if (fn != null) {
			return (List) fn.invoke(segment);
		}
		else {
			throw new UnsupportedOperationException("patternSegmentToRegexes (lead.matcher/-patternSegmentToRegexes not defined?)");
		}
	}
	
	// Rethrows any throwable without having to declare it.
	@SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable t) throws E {
        // The cast is erased, so the original throwable propagates unchanged, and the return type
        // lets callers write throw.
        throw (E) t;
    }
}
