// Stand-in for the Azure Mobile Apps Android client: a Query typed by its table's entity class, so
// chained calls keep that type. Written for this project; not the original.
package com.microsoft.windowsazure.mobileservices.table.query;

/**
 * Unlike the library's ExecutableQuery, which can also run itself with execute(), this stub only
 * builds the query. Each override calls the Query method and returns this, so the chain keeps the
 * entity type.
 */
public class ExecutableQuery<E> extends Query {

    public ExecutableQuery() {
    }

    /** A query holding the given one in parentheses. */
    public ExecutableQuery(Query query) {
        parts.add(query);
    }

    @Override public ExecutableQuery<E> field(String name) { super.field(name); return this; }
    @Override public ExecutableQuery<E> eq() { super.eq(); return this; }
    @Override public ExecutableQuery<E> val(Object value) { super.val(value); return this; }
    @Override public ExecutableQuery<E> eq(Object value) { super.eq(value); return this; }
    @Override public ExecutableQuery<E> ne(Object value) { super.ne(value); return this; }
    @Override public ExecutableQuery<E> ge(Object value) { super.ge(value); return this; }
    @Override public ExecutableQuery<E> gt(Object value) { super.gt(value); return this; }
    @Override public ExecutableQuery<E> le(Object value) { super.le(value); return this; }
    @Override public ExecutableQuery<E> lt(Object value) { super.lt(value); return this; }
    @Override public ExecutableQuery<E> and() { super.and(); return this; }
    @Override public ExecutableQuery<E> or() { super.or(); return this; }
    @Override public ExecutableQuery<E> and(Query query) { super.and(query); return this; }
    @Override public ExecutableQuery<E> or(Query query) { super.or(query); return this; }
    @Override public ExecutableQuery<E> subStringOf(String text, String field) { super.subStringOf(text, field); return this; }
    @Override public ExecutableQuery<E> orderBy(String field, QueryOrder order) { super.orderBy(field, order); return this; }
    @Override public ExecutableQuery<E> top(int count) { super.top(count); return this; }
    @Override public ExecutableQuery<E> select(String... fields) { super.select(fields); return this; }
    @Override public ExecutableQuery<E> parameter(String name, String value) { super.parameter(name, value); return this; }
    @Override public ExecutableQuery<E> tableName(String name) { super.tableName(name); return this; }
}
