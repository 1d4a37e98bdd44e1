/*
 * Builds five on-screen KeyView buttons for an overlay FrameLayout and adds or removes them as a
 * group. show picks a key size and gap from the display width, places the up, down and space keys
 * at the bottom-right corner and the left and right keys at the bottom-left, and records them in
 * keyViews; hide removes whatever keyViews holds. AppEntryTouchListener hit-tests against
 * keyViews, so that list is the set of keys that currently react to touches. Both methods return
 * early when visible already has the target state or when AppEntry.keysEnabled is false.
 */
package com.dalvara.extension.android.googleservices;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.melmetix.dolphinpark.AppEntry;

import java.util.ArrayList;
import java.util.List;

public final class KeyManager {
    private KeyView upKey;
    private KeyView downKey;
    private KeyView spaceKey;
    private KeyView leftKey;
    private KeyView rightKey;
    private FrameLayout container;
    /**
     * Display width in pixels, read once in the constructor; show does not read it again after a
     * rotation.
     */
    private int screenWidth;
    /**
     * True from a completed show until the next hide, which makes a repeated call to either one a
     * no-op.
     */
    public boolean visible = false;
	/**
	 * Filled in show and emptied in hide; AppEntryTouchListener reads it to find the key under a
	 * pointer.
	 */
	public List<KeyView> keyViews = new ArrayList<>();

    public KeyManager(Context context, FrameLayout container) {

        this.container = container;
        // The views are created once and re-added on every show, so each key's pressed flag and
        // pointerIndex carry over across hide and show.
        this.upKey = new KeyView(this, context, 38);
        this.downKey = new KeyView(this, context, 40);
        this.spaceKey = new KeyView(this, context, 32);
        this.leftKey = new KeyView(this, context, 37);
        this.rightKey = new KeyView(this, context, 39);

        this.screenWidth = ((WindowManager) context
    		.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

    }
    /**
     * Layout for a w-by-h key placed left pixels from the left edge and 10 pixels above the
     * bottom.
     */
    private static FrameLayout.LayoutParams createLeftLayoutParams(int w, int h, int left) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
		layoutParams.leftMargin =left;
		layoutParams.bottomMargin = 10;
		// Anchors the key to the bottom-left corner.
		layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
		return layoutParams;
    }

    /**
     * Layout for a w-by-h key placed right pixels from the right edge and bottom pixels above the
     * bottom.
     */
    private static FrameLayout.LayoutParams createRightLayoutParams(int w, int h, int right,int bottom) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
		layoutParams.rightMargin =right;
		layoutParams.bottomMargin = bottom;
		// Anchors the key to the bottom-right corner.
		layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		return layoutParams;
    }
    public final void show() {
		if (this.visible) {
			return;
		}
		if (!AppEntry.keysEnabled) {
			return;
		}

		// Clearing first keeps any key from being listed twice.
		this.keyViews.clear();

		int iconSize;
		int horizontalGap;
		// Width tiers: for example, a 1280-pixel display gets 140-pixel keys with a 20-pixel gap.
		// Any width under 800 gets 80 and 10, because the last two branches are the same.
		if (this.screenWidth >= 1800) {
			iconSize = 190;
			horizontalGap = 25;
		} else if (this.screenWidth >= 1280) {
			iconSize = 140;
			horizontalGap = 20;
		} else if (this.screenWidth >= 800) {
			iconSize = 95;
			horizontalGap = 15;
		} else if (this.screenWidth >= 320) {
			iconSize = 80;
			horizontalGap = 10;
		} else {
			iconSize = 80;
			horizontalGap = 10;
		}
		// The up key sits one key plus one gap above the down key. With 140 and 20, its bottom
		// margin is 1*(20+140)+10 = 170, while the down key's is 10.
		FrameLayout.LayoutParams p = createRightLayoutParams(iconSize, iconSize, 10,1 * (horizontalGap + iconSize) + 10);
		container.addView(this.upKey, p);
		this.keyViews.add(this.upKey);
		
		p = createRightLayoutParams(iconSize, iconSize, 10, 10);
		container.addView(this.downKey, p);
		this.keyViews.add(this.downKey);
		
		// The space key sits on the down key's row, to its left, with a right margin of 170 in
		// that same case.
		p = createRightLayoutParams(iconSize, iconSize, 1 * (horizontalGap + iconSize) + 10, 10);
		container.addView(this.spaceKey, p);
		this.keyViews.add(this.spaceKey);
		
		p = createLeftLayoutParams(iconSize, iconSize, 10);
		container.addView(this.leftKey, p);
		this.keyViews.add(this.leftKey);
		
		// The right key is offset from the left key by the same amount, giving a two-key row at
		// the bottom-left.
		p = createLeftLayoutParams(iconSize, iconSize, 1 * (horizontalGap + iconSize) + 10);
		container.addView(this.rightKey, p);
		this.keyViews.add(this.rightKey);
		this.visible = true;
	}

    public final void hide() {
        if (!visible) {
            return;
        }
        if (!AppEntry.keysEnabled) {
             return;
        }
        // Visible is cleared first. The views are then removed by index and the list emptied, so
        // the touch listener no longer hits these keys.
        visible = false;
        for (int i = 0; i < keyViews.size(); i++) {
                KeyView keyView = keyViews.get(i);
                container.removeView(keyView);
        }

        this.keyViews.clear();
    }
}
