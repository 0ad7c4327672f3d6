/*
 * Function1 that casts its argument to a Connection and returns what
 * FavoriteDaoImpl.queryAllFavorites yields.
 */
package app.database.dao;

import kotlin.jvm.functions.Function1;

import sqlite.Connection;

public final class GetAllFavoritesLiveCallable implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return FavoriteDaoImpl.queryAllFavorites((Connection) obj);
    }
}
