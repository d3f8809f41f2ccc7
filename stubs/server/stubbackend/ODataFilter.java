/*
 * Part of the stand-in for the app's backend, written for this project; not the original.
 * Parses the OData $filter subset the app's table queries send (eq ne gt ge lt le, and or not,
 * parentheses, 'strings', numbers, true/false/null, datetime'...'/datetimeoffset'...') and
 * evaluates it on a row. Field names and string values match without regard to case.
 */
package stubbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

final class ODataFilter {

    private interface Expr { Object eval(JsonObject row); }

    private static final List<String> OPS = Arrays.asList("eq", "ne", "gt", "ge", "lt", "le");

    private final List<String> toks;
    private int pos;

    private ODataFilter(List<String> toks) { this.toks = toks; }

    static Predicate<JsonObject> parse(String text) {
        ODataFilter p = new ODataFilter(tokenize(text));
        Expr e = p.or();
        // A function call such as substringof(...) or an arithmetic operator such as add, both
        // defined by OData, is not parsed here: parsing stops before it, and it is reported as an
        // unexpected token.
        if (p.pos < p.toks.size()) throw new IllegalArgumentException("Unexpected '" + p.toks.get(p.pos) + "' in $filter");
        return row -> Boolean.TRUE.equals(e.eval(row));
    }

    private static List<String> tokenize(String s) {
        List<String> out = new ArrayList<>();
        int i = 0, n = s.length();
        while (i < n) {
            char ch = s.charAt(i);
            if (Character.isWhitespace(ch)) { i++; continue; }
            if (ch == '(' || ch == ')' || ch == ',') { out.add(String.valueOf(ch)); i++; continue; }
            int j = i;
            while (j < n && !Character.isWhitespace(s.charAt(j)) && "()',".indexOf(s.charAt(j)) < 0) j++;
            if (j < n && s.charAt(j) == '\'') { // a quoted string, with an optional prefix such as datetime
                j++;
                while (j < n && !(s.charAt(j) == '\'' && (j + 1 >= n || s.charAt(j + 1) != '\''))) j += s.charAt(j) == '\'' ? 2 : 1;
                j++;
            }
            out.add(s.substring(i, Math.min(j, n)));
            i = j;
        }
        return out;
    }

    private boolean at(String word) { return pos < toks.size() && toks.get(pos).equalsIgnoreCase(word); }

    private Expr or() {
        Expr l = and();
        while (at("or")) { pos++; Expr a = l, b = and(); l = r -> truthy(a.eval(r)) || truthy(b.eval(r)); }
        return l;
    }

    private Expr and() {
        Expr l = unary();
        while (at("and")) { pos++; Expr a = l, b = unary(); l = r -> truthy(a.eval(r)) && truthy(b.eval(r)); }
        return l;
    }

    private Expr unary() {
        if (at("not")) { pos++; Expr e = unary(); return r -> !truthy(e.eval(r)); }
        Expr l = primary();
        if (pos < toks.size() && OPS.contains(toks.get(pos).toLowerCase())) {
            String op = toks.get(pos++).toLowerCase();
            Expr rr = primary();
            return r -> compare(op, l.eval(r), rr.eval(r));
        }
        return l;
    }

    private Expr primary() {
        if (pos >= toks.size()) throw new IllegalArgumentException("Unexpected end of $filter");
        String t = toks.get(pos++);
        if (t.equals("(")) {
            Expr e = or();
            if (!at(")")) throw new IllegalArgumentException("Missing ) in $filter");
            pos++;
            return e;
        }
        Object lit;
        int q = t.indexOf('\'');
        if (q >= 0) {
            String str = t.substring(q + 1, t.length() - 1).replace("''", "'");
            // Any prefix before the quote is treated as a date. A guid'...' literal, which OData
            // defines, fails both date parses and becomes null here.
            lit = q == 0 ? str : toInstant(str);
        } else if (t.equalsIgnoreCase("null")) {
            lit = null;
        } else if (t.equalsIgnoreCase("true") || t.equalsIgnoreCase("false")) {
            lit = Boolean.valueOf(t);
        } else if (t.matches("-?\\d+(\\.\\d+)?([eE][-+]?\\d+)?[lLmMdDfF]?")) {
            // Number literals, including those with the L, M, D or F suffix that OData types as
            // Int64, Decimal, Double or Single, all become a double here, so digits beyond a
            // double's precision are lost.
            lit = Double.valueOf(t.replaceAll("[lLmMdDfF]$", ""));
        } else {
            return r -> value(get(r, t));
        }
        return r -> lit;
    }

    private static boolean truthy(Object o) { return Boolean.TRUE.equals(o); }

    private static boolean compare(String op, Object a, Object b) {
        if (op.equals("eq")) return equal(a, b);
        if (op.equals("ne")) return !equal(a, b);
        if (a == null || b == null) return false;
        int c = compareValues(a, b);
        switch (op) {
            case "gt": return c > 0;
            case "ge": return c >= 0;
            case "lt": return c < 0;
            default: return c <= 0;
        }
    }

    private static boolean equal(Object a, Object b) {
        if (a == null || b == null) return a == b;
        return compareValues(a, b) == 0;
    }

    /** Nulls first; dates as instants, numbers as numbers, the rest as text without regard to case. */
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Instant || b instanceof Instant) {
            Instant x = toInstant(a), y = toInstant(b);
            if (x != null && y != null) return x.compareTo(y);
        }
        if (a instanceof Double && b instanceof Double) return Double.compare((Double) a, (Double) b);
        return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
    }

    static Instant toInstant(Object o) {
        if (o instanceof Instant) return (Instant) o;
        String s = String.valueOf(o);
        try { return OffsetDateTime.parse(s).toInstant(); } catch (Exception ignored) { }
        try { return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC); } catch (Exception ignored) { }
        return null;
    }

    static Object value(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) return e;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsDouble();
        return p.getAsString();
    }

    /** The member whose name matches without regard to case, or null. */
    static JsonElement get(JsonObject row, String field) {
        JsonElement e = row.get(field);
        if (e != null) return e;
        for (String k : row.keySet()) if (k.equalsIgnoreCase(field)) return row.get(k);
        return null;
    }
}
