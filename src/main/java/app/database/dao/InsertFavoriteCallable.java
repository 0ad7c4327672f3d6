/*
 * Pairs a FavoriteDaoImpl with the Favorite to insert; invoke casts its argument to a Connection,
 * forwards all three to FavoriteDaoImpl.callInsertFavorite and returns that call's result.
 */
package app.database.dao;

import com.beltalia.michael.crypto.database.model.Favorite;

import kotlin.jvm.functions.Function1;

import sqlite.Connection;

public final class InsertFavoriteCallable implements Function1 {
    public final FavoriteDaoImpl owner;
    public final Favorite favorite;

    public InsertFavoriteCallable(FavoriteDaoImpl favoriteDaoImpl, Favorite favorite) {
        this.owner = favoriteDaoImpl;
        this.favorite = favorite;
    }

    @Override
    public final Object invoke(Object obj) {
        return FavoriteDaoImpl.callInsertFavorite(this.owner, this.favorite, (Connection) obj);
    }
}
