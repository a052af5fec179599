/*
 * Tests for lead.matcher. Fnmatch-style patterns must become regex Patterns that match whole
 * names. Brace alternatives must expand into one Pattern per alternative, in order. Instance
 * methods must defer to a Clojure Var when that Var has a root binding. The two helpers check
 * either match results or regex source text.
 */
package lead;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.Test;

public class matcherTest {
	private static void assertMatches(String pattern, String name, boolean expected) {
		// The message names the pattern and the input, so a failure shows which pair broke.
		// matches() demands the whole name, not a substring.
		assertEquals(pattern + " ~ " + name, expected, matcher.fnmatchPatternToRegex(pattern).matcher(name).matches());
	}
	
	@Test
	public void fnmatchPatternToRegexMatchesWholeNames() {
		assertMatches("cpu*.user", "cpu0.user", true);
		assertMatches("cpu*.user", "cpu.user", true);
		// A dot stays literal, so 'x' in its place fails.
		assertMatches("cpu*.user", "cpu0xuser", false);
		assertMatches("host-?", "host-1", true);
		assertMatches("host-?", "host-12", false);
	}
	
	@Test
	public void bracketSets() {
		assertMatches("[!a-c]x", "dx", true);
		assertMatches("[!a-c]x", "ax", false);
		// A ']' straight after '[' (or after '[!') is a set member, not the closing bracket.
		assertMatches("[]a]", "]", true);
		assertMatches("[!]]", "]", false);
		assertMatches("[!]]", "a", true);
		// '&&' is literal inside a set, not Java regex intersection.
		assertMatches("[a&&b]", "&", true);
		assertMatches("[[\\]", "\\", true);
		assertMatches("[*]", "x", false);
		// A reversed range matches nothing, so its negation matches 'z'.
		assertMatches("[z-a]", "z", false);
		assertMatches("[!z-a]", "z", true);
	}
	
	@Test
	public void literalCharacters() {
		// An unclosed '[' is taken literally.
		assertMatches("[ab", "[ab", true);
		assertMatches("[ab", "a", false);
		assertMatches("a.+($^|\\{})", "a.+($^|\\{})", true);
		assertMatches("a.b", "axb", false);
		// '*' also spans a newline.
		assertMatches("a*", "a\nb", true);
	}
	
	private static void assertRegexes(String segment, String... regexes) {
		List<String> expected = new ArrayList<>();
		// Expected values come from converting each alternative alone, so the comparison is on
		// regex source text.
		for (String regex : regexes) expected.add(matcher.fnmatchPatternToRegex(regex).pattern());
		List<String> actual = new ArrayList<>();
		for (Object pattern : matcher.patternSegmentToRegexes(segment)) actual.add(((Pattern) pattern).pattern());
		assertEquals(segment, expected, actual);
	}
	
	@Test
	public void patternSegmentToRegexesGivesOnePatternForEachAlternative() {
		List<?> patterns = matcher.patternSegmentToRegexes("cpu{0,1}*");
		assertEquals(2, patterns.size());
		assertTrue(((Pattern) patterns.get(0)).matcher("cpu0x").matches());
		assertTrue(((Pattern) patterns.get(1)).matcher("cpu1").matches());
		assertFalse(((Pattern) patterns.get(0)).matcher("cpu2").matches());
		assertFalse(((Pattern) patterns.get(1)).matcher("cpu2").matches());
	}
	
	@Test
	public void braceGroups() {
		// Groups expand as a cross product, with the leftmost group varying slowest.
		assertRegexes("{a,b}{1,2}", "a1", "a2", "b1", "b2");
		assertRegexes("x{,s}", "x", "xs");
		// Unbalanced braces stay literal.
		assertRegexes("a,b}", "a,b}");
		assertRegexes("{a,b", "{a,b");
	}
	
	@Test
	public void instanceMethodsCallTheirVarsWhenBound() throws Exception {
		clojure.lang.Var toString = clojure.lang.RT.var("lead.matcher", "-toString");
		try {
			toString.bindRoot(clojure.lang.RT.var("clojure.core", "constantly").invoke("a matcher"));
			assertEquals("a matcher", new matcher().toString());
		}
		finally {
			toString.unbindRoot();
		}
		assertTrue(new matcher().toString().startsWith("lead.matcher@"));
		assertThrows(CloneNotSupportedException.class, () -> new matcher().clone());
	}
}
