/*
 * Function1 that passes its argument, cast to a Connection, to FavoriteDaoImpl.countFavorites and
 * returns the result.
 */
package app.database.dao;

import kotlin.jvm.functions.Function1;

import sqlite.Connection;

public final class GetFavoriteCountCallable implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return FavoriteDaoImpl.countFavorites((Connection) obj);
    }
}
