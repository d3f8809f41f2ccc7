// Stand-in for the Azure Mobile Apps Android client: a table query built by chained calls. The
// conditions are kept in the order given (comparisons, and/or, parenthesised sub-queries) and are
// rendered both as an OData $filter for the server and as an SQL WHERE with bound arguments for the
// local store; both read and/or with the usual precedence (and before or).
// Written for this project; not the original.
package com.microsoft.windowsazure.mobileservices.table.query;

import android.util.Pair;

import com.microsoft.windowsazure.mobileservices.MobileServiceClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Query {
    /** One comparison (field op value) or substringof(value, field). */
    private static final class Term {
        String field;
        String op;
        Object value;
    }

    /** Term, nested Query, or the words "and" / "or". */
    final List<Object> parts = new ArrayList<>();
    private final List<String[]> orders = new ArrayList<>();
    private final List<String> selection = new ArrayList<>();
    private final List<Pair<String, String>> parameters = new ArrayList<>();
    private int top = -1;
    private String tableName;

    public Query field(String name) {
        Term term = new Term();
        term.field = name;
        parts.add(term);
        return this;
    }

    private Query op(String op, Object value) {
        Term term = (Term) parts.get(parts.size() - 1);
        term.op = op;
        term.value = value;
        return this;
    }

    public Query eq() {
        return op("eq", null);
    }

    /** Sets the value of the comparison started by eq(). */
    public Query val(Object value) {
        ((Term) parts.get(parts.size() - 1)).value = value;
        return this;
    }

    public Query eq(Object value) {
        return op("eq", value);
    }

    public Query ne(Object value) {
        return op("ne", value);
    }

    public Query ge(Object value) {
        return op("ge", value);
    }

    public Query gt(Object value) {
        return op("gt", value);
    }

    public Query le(Object value) {
        return op("le", value);
    }

    public Query lt(Object value) {
        return op("lt", value);
    }

    public Query and() {
        parts.add("and");
        return this;
    }

    public Query or() {
        parts.add("or");
        return this;
    }

    public Query and(Query query) {
        parts.add("and");
        parts.add(query);
        return this;
    }

    public Query or(Query query) {
        parts.add("or");
        parts.add(query);
        return this;
    }

    /** True where the field's text contains the given text. */
    public Query subStringOf(String text, String field) {
        Term term = new Term();
        term.field = field;
        term.op = "substringof";
        term.value = text;
        parts.add(term);
        return this;
    }

    public Query orderBy(String field, QueryOrder order) {
        orders.add(new String[]{field, order == QueryOrder.Ascending ? "asc" : "desc"});
        return this;
    }

    public Query top(int count) {
        top = count;
        return this;
    }

    /** Columns to read locally; a name may come already quoted ("\"order\""). */
    public Query select(String... fields) {
        for (String field : fields) {
            selection.add(field);
        }
        return this;
    }

    /** An extra query-string parameter for the server. */
    public Query parameter(String name, String value) {
        parameters.add(new Pair<>(name, value));
        return this;
    }

    public Query tableName(String name) {
        tableName = name;
        return this;
    }

    // ---- used by the table, sync and store classes of this stand-in ----

    public String getTableName() {
        return tableName;
    }

    public List<Pair<String, String>> getParameters() {
        return parameters;
    }

    /** OData $filter, e.g. (a eq 'x') and ((b ne 5) or (c eq null)); empty when there is none. */
    public String toFilter() {
        return render(null);
    }

    /** OData $orderby, e.g. name asc,start desc; empty when there is none. */
    public String toOrderBy() {
        StringBuilder b = new StringBuilder();
        for (String[] order : orders) {
            b.append(b.length() > 0 ? "," : "").append(order[0]).append(' ').append(order[1]);
        }
        return b.toString();
    }

    /** SQL condition with ? placeholders whose values are appended to args; empty when none. */
    public String toWhere(List<String> args) {
        return render(args);
    }

    /** The local SELECT on the given table. */
    public String toSql(String table, List<String> args) {
        StringBuilder b = new StringBuilder("SELECT ");
        if (selection.isEmpty()) {
            b.append('*');
        }
        for (int i = 0; i < selection.size(); i++) {
            String column = selection.get(i);
            b.append(i > 0 ? ", " : "").append(column.startsWith("\"") ? column : quote(column));
        }
        b.append(" FROM ").append(quote(table));
        String where = toWhere(args);
        if (!where.isEmpty()) {
            b.append(" WHERE ").append(where);
        }
        for (int i = 0; i < orders.size(); i++) {
            b.append(i > 0 ? ", " : " ORDER BY ").append(quote(orders.get(i)[0]))
                    .append(orders.get(i)[1].equals("asc") ? " ASC" : " DESC");
        }
        if (top >= 0) {
            b.append(" LIMIT ").append(top);
        }
        return b.toString();
    }

    public static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /** OData when args is null, else SQL. */
    private String render(List<String> args) {
        StringBuilder b = new StringBuilder();
        for (Object part : parts) {
            if (part instanceof Query) {
                b.append('(').append(((Query) part).render(args)).append(')');
            } else if (part instanceof Term) {
                Term t = (Term) part;
                b.append(args == null ? odata(t) : sql(t, args));
            } else {
                b.append(' ').append(part).append(' ');
            }
        }
        return b.toString();
    }

    private static String odata(Term t) {
        if (t.op.equals("substringof")) {
            return "substringof(" + literal(t.value) + ", " + t.field + ")";
        }
        return "(" + t.field + " " + t.op + " " + literal(t.value) + ")";
    }

    private static String literal(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            return "'" + ((String) value).replace("'", "''") + "'";
        }
        if (value instanceof Date) {
            return "datetimeoffset'" + MobileServiceClient.formatDate((Date) value) + "'";
        }
        return value.toString();
    }

    private static String sql(Term t, List<String> args) {
        String column = quote(t.field);
        if (t.op.equals("substringof")) {
            args.add((String) t.value);
            return "(instr(lower(" + column + "), lower(?)) > 0)";
        }
        if (t.value == null) {
            return "(" + column + (t.op.equals("ne") ? " IS NOT NULL)" : t.op.equals("eq") ? " IS NULL)" : " = NULL)");
        }
        Object v = t.value;
        args.add(v instanceof Boolean ? ((Boolean) v ? "1" : "0")
                : v instanceof Date ? MobileServiceClient.formatDate((Date) v) : v.toString());
        String op;
        switch (t.op) {
            case "eq": op = " IS ?"; break;
            case "ne": op = " IS NOT ?"; break;
            case "ge": op = " >= ?"; break;
            case "gt": op = " > ?"; break;
            case "le": op = " <= ?"; break;
            default: op = " < ?"; break;
        }
        return "(" + column + op + ")";
    }
}
