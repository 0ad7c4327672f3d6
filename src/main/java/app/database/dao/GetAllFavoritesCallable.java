/*
 * Function1 that casts its argument to a Connection and returns
 * FavoriteDaoImpl.queryAllFavoriteRows for it.
 */
package app.database.dao;

import kotlin.jvm.functions.Function1;

import sqlite.Connection;

public final class GetAllFavoritesCallable implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return FavoriteDaoImpl.queryAllFavoriteRows((Connection) obj);
    }
}
