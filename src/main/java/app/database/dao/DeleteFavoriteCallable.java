/*
 * Captures a FavoriteDaoImpl and a Favorite so that a later invoke can pass both to
 * FavoriteDaoImpl.callDeleteFavorite, with the argument cast to a Connection, and return its
 * result.
 */
package app.database.dao;

import com.beltalia.michael.crypto.database.model.Favorite;

import kotlin.jvm.functions.Function1;

import sqlite.Connection;

public final class DeleteFavoriteCallable implements Function1 {
    public final FavoriteDaoImpl owner;
    public final Favorite favorite;

    public DeleteFavoriteCallable(FavoriteDaoImpl favoriteDaoImpl, Favorite favorite) {
        this.owner = favoriteDaoImpl;
        this.favorite = favorite;
    }

    @Override
    public final Object invoke(Object obj) {
        return FavoriteDaoImpl.callDeleteFavorite(this.owner, this.favorite, (Connection) obj);
    }
}
