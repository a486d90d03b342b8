/*
 * Builds, once at class load, a table from endpoint path fragments to rules that mask secret JSON
 * values. Each rule pairs a Regex with its replacement text. The pairs go through mapOf to
 * produce patterns, which RedactionHolder and Redactor reach through patterns or INSTANCE.
 */
package app.auth2;

import java.util.Map;
import kotlin.Pair;
import kotlin.text.Regex;

public final class RedactionPatterns {
    public static final RedactionPatterns INSTANCE;
    public static final Map patterns;

    static {
        RedactionPatterns redactionPatterns = new RedactionPatterns();
        INSTANCE = redactionPatterns;
        // Each regex matches a quoted key, a colon and the shortest quoted value after it, so a
        // body of {"password":"abc"} becomes {"password":"***"}; all but the two password rules
        // also allow one whitespace character after the colon. The Google entry carries two rules,
        // masking both authCode and id_token, and functions/call uses RedactionRule.INSTANCE
        // instead of a regex rule set.
        Pair[] pairArr = new Pair[]{
                new Pair("auth/providers/local-userpass/register",
                        new RedactionRuleSet(new Pair[]{new Pair(new Regex("((\"password\"):(\".+?\"))"),
                                "\"password\":\"***\"")})),
                new Pair("auth/providers/local-userpass/login",
                        new RedactionRuleSet(new Pair[]{new Pair(new Regex("((\"password\"):(\".+?\"))"),
                                "\"password\":\"***\"")})),
                new Pair("auth/api_keys", new RedactionRuleSet(new Pair[]{new Pair(new Regex("((\"key\"):(\\s?\".+?\"))"),
                        "\"key\":\"***\"")})),
                new Pair("auth/providers/api-key/login",
                        new RedactionRuleSet(new Pair[]{new Pair(new Regex("((\"key\"):(\\s?\".+?\"))"),
                                "\"key\":\"***\"")})),
                new Pair("auth/providers/oauth2-apple/login",
                        new RedactionRuleSet(new Pair[]{new Pair(new Regex("((\"id_token\"):(\\s?\".+?\"))"),
                                "\"id_token\":\"***\"")})),
                new Pair("auth/providers/oauth2-facebook/login",
                        new RedactionRuleSet(new Pair[]{new Pair(new Regex("((\"accessToken\"):(\\s?\".+?\"))"),
                                "\"accessToken\":\"***\"")})),
                new Pair("auth/providers/oauth2-google/login",
                        new RedactionRuleSet(new Pair[]{
                                new Pair(new Regex("((\"authCode\"):(\\s?\".+?\"))"), "\"authCode\":\"***\""),
                                new Pair(new Regex("((\"id_token\"):(\\s?\".+?\"))"), "\"id_token\":\"***\"")})),
                new Pair("auth/providers/custom-token/login",
                        new RedactionRuleSet(new Pair[]{new Pair(new Regex("((\"token\"):(\\s?\".+?\"))"),
                                "\"token\":\"***\"")})),
                new Pair("functions/call", RedactionRule.INSTANCE)
        };
        patterns = kotlin.collections.MapsKt.mapOf(pairArr);
    }
}
