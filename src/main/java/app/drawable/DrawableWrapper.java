/*
 * Wraps another Drawable and forwards drawing, sizing, opacity, padding, state, alpha, filter,
 * tint and hotspot calls to it, so a subclass can override only the calls it changes. setWrapped
 * makes the wrapper the child's callback, and the wrapper passes the child's invalidate and
 * schedule requests on through its own callback. That way a host that holds only the wrapper still
 * redraws and animates the child. Bounds and level reach the child through onBoundsChange and
 * onLevelChange, which Drawable calls when setBounds or setLevel changes them. Tint, hotspot and
 * auto-mirror calls go through DrawableSupport instead of straight to the child.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import compat.DrawableSupport;

public abstract class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * The forwarding methods use this delegate without a null check, so it must be non-null before
     * any of them runs. Only setWrapped changes it.
     */
    private Drawable wrapped;

    public DrawableWrapper(Drawable wrapped) {
        setWrapped(wrapped);
    }

    /**
     * Clears the old child's callback before the swap, so that child can no longer invalidate or
     * schedule through this wrapper, then attaches the new one. A null argument leaves no child
     * attached.
     */
    public void setWrapped(Drawable wrapped) {
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            drawable.setCallback(null);
        }
        this.wrapped = wrapped;
        if (wrapped != null) {
            wrapped.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        this.wrapped.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return this.wrapped.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        // Returns the child's current drawable, not this wrapper.
        return this.wrapped.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.wrapped.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.wrapped.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return this.wrapped.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return this.wrapped.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return this.wrapped.getOpacity();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return this.wrapped.getPadding(padding);
    }

    @Override
    public int[] getState() {
        return this.wrapped.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return this.wrapped.getTransparentRegion();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Ignores which drawable asked, so any child redraw becomes a redraw of the wrapper
        // through the wrapper's own callback.
        invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {
        return DrawableSupport.isAutoMirrored(this.wrapped);
    }

    @Override
    public boolean isStateful() {
        return this.wrapped.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        this.wrapped.jumpToCurrentState();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Drawable.setBounds calls this only when the bounds really change, so the child always
        // keeps the same rectangle as the wrapper.
        this.wrapped.setBounds(bounds);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // The child's result goes back to setLevel, which uses it to report whether the new level
        // changed what is drawn.
        return this.wrapped.setLevel(level);
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Sends the child's scheduled frames through the wrapper's callback, by the same rule as
        // invalidateDrawable.
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        this.wrapped.setAlpha(alpha);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        DrawableSupport.setAutoMirrored(this.wrapped, mirrored);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        this.wrapped.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.wrapped.setColorFilter(cf);
    }

    @Override
    public void setDither(boolean dither) {
        this.wrapped.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        this.wrapped.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableSupport.setHotspot(this.wrapped, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableSupport.setHotspotBounds(this.wrapped, left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        return this.wrapped.setState(stateSet);
    }

    @Override
    public void setTint(int tintColor) {
        DrawableSupport.setTint(this.wrapped, tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        DrawableSupport.setTintList(this.wrapped, tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableSupport.setTintMode(this.wrapped, tintMode);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || this.wrapped.setVisible(visible, restart);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
