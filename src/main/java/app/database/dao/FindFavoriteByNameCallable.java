/*
 * Holds one lookup string and, on invoke, passes it with the argument cast to a Connection to
 * FavoriteDaoImpl.queryByToolId.
 */
package app.database.dao;

import kotlin.jvm.functions.Function1;

import sqlite.Connection;

public final class FindFavoriteByNameCallable implements Function1 {
    public final String name;

    public FindFavoriteByNameCallable(String str) {
        this.name = str;
    }

    @Override
    public final Object invoke(Object obj) {
        return FavoriteDaoImpl.queryByToolId(this.name, (Connection) obj);
    }
}
