/*
 * Robolectric tests of the custom views: the texture-size recorders, nested scrolling and touch
 * offsets in NestedScrollWebView, the scrim-inset layouts, ScrollingTextView's focus,
 * SelectiveDividerItemDecoration's offsets and drawing, and Glide's decode format. TestCanvas lets
 * a test choose hardware acceleration and collects every rectangle or nine-patch destination drawn
 * on it. ScrollingParent acts as a nested-scrolling parent that logs the calls it gets and can
 * consume one shift. Views are laid out at explicit sizes, so the expected rectangles are exact.
 */
package com.mivorio.dev658712.app660506;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.WebViewProvider;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /** Records the rectangles drawn on it, and says whether it is hardware accelerated. */
    static class TestCanvas extends Canvas {
        /**
         * Returned by isHardwareAccelerated, so the test picks which path the view takes.
         */
        final boolean hardwareAccelerated;
        final List<Rect> drawn = new ArrayList<>();

        TestCanvas(boolean hardwareAccelerated) {
            this.hardwareAccelerated = hardwareAccelerated;
        }

        @Override
        public boolean isHardwareAccelerated() {
            return hardwareAccelerated;
        }

        @Override
        public void drawRect(Rect rect, Paint paint) {
            // Copied, so a later change to the caller's Rect does not alter what was recorded.
            drawn.add(new Rect(rect));
        }

        @Override
        public void drawPatch(NinePatch patch, Rect dst, Paint paint) {
            // Nine-patch drawables end up here, so divider drawing can be checked as plain
            // rectangles.
            drawn.add(new Rect(dst));
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final AttributeSet noAttributes = Robolectric.buildAttributeSet().build();

    @Test
    public void maxTextureSizeViewRecordsOnHardwareDrawAndLeaves() {
        final FrameLayout parent = new FrameLayout(context);
        final MaxTextureSizeView software = new MaxTextureSizeView(context, noAttributes);
        final MaxTextureSizeView hardware = new MaxTextureSizeView(context, noAttributes);
        parent.addView(software);
        parent.addView(hardware);
        // Reset because the statics keep values from earlier tests.
        TextureLimits.maxTextureWidth = 0;
        TextureLimits.maxTextureHeight = 0;

        // A software canvas records nothing.
        software.draw(new TestCanvas(false));
        assertEquals(0, TextureLimits.maxTextureWidth);
        final TestCanvas canvas = new TestCanvas(true);
        hardware.draw(canvas);
        // A hardware draw copies the canvas's maximum bitmap size into TextureLimits.
        assertEquals(canvas.getMaximumBitmapWidth(), TextureLimits.maxTextureWidth);
        assertEquals(canvas.getMaximumBitmapHeight(), TextureLimits.maxTextureHeight);
        // The parent is empty afterwards, so both views detach themselves, including the one drawn
        // in software.
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void maxTextureSizeLinearLayoutRecordsOnFirstDrawOnly() {
        final FrameLayout parent = new FrameLayout(context);
        // Without child clipping, the unmeasured zero-size child is not rejected and is still
        // drawn.
        parent.setClipChildren(false);
        parent.addView(new MaxTextureSizeLinearLayout(context, noAttributes));
        final TestCanvas canvas = new TestCanvas(true);
        TextureLimits.maxTextureWidth = 0;

        parent.draw(canvas);
        assertEquals(canvas.getMaximumBitmapWidth(), TextureLimits.maxTextureWidth);
        TextureLimits.maxTextureWidth = 0;
        // The second draw leaves the reset value alone, because the layout records only on its
        // first draw.
        parent.draw(canvas);
        assertEquals(0, TextureLimits.maxTextureWidth);
    }

    /** A nested scrolling parent that records what its child offers, and can take one shift. */
    static class ScrollingParent extends FrameLayout {
        final List<String> calls = new ArrayList<>();
        /**
         * Pixels to consume on the next pre-scroll; cleared after use, so only one move is
         * shifted.
         */
        int shift;

        ScrollingParent(Context context) {
            super(context);
        }

        @Override
        public boolean onStartNestedScroll(View child, View target, int axes) {
            // Accepts every nested scroll, so the WebView always finds this parent.
            return true;
        }

        @Override
        public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
            calls.add("pre " + dy);
            // Reports the shift as consumed and moves the child up by the same amount.
            consumed[1] = shift;
            target.offsetTopAndBottom(-shift);
            shift = 0;
        }

        @Override
        public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
            calls.add("scroll " + dyConsumed + " " + dyUnconsumed);
        }

        @Override
        public void onStopNestedScroll(View target) {
            calls.add("stop");
        }
    }

    private static MotionEvent touch(int action, int y) {
        // A touch at x 10 and the given y, with both times 0 and no meta state.
        return MotionEvent.obtain(0, 0, action, 10, y, 0);
    }

    @Test
    public void nestedScrollWebViewOffersDragsToParent() {
        final ScrollingParent parent = new ScrollingParent(context);
        final NestedScrollWebView webView = new NestedScrollWebView(context, noAttributes);
        parent.addView(webView);
        // Scrolled to 5, so the WebView can take only 5 pixels of a scroll back toward the top.
        webView.scrollTo(0, 5);

        webView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 300));
        assertTrue(webView.hasNestedScrollingParent());
        // Finger goes from 300 to 320, so dy is -20. The parent takes none of it, the WebView can
        // scroll only -5, and the remaining -15 is reported as unconsumed.
        webView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 320));
        webView.onTouchEvent(touch(MotionEvent.ACTION_UP, 320));
        assertEquals(Arrays.asList("pre -20", "scroll -5 -15", "stop"), parent.calls);
        // UP stops the nested scroll and the parent is released.
        assertFalse(webView.hasNestedScrollingParent());

        webView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 300));
        // CANCEL also ends the nested scroll.
        webView.onTouchEvent(touch(MotionEvent.ACTION_CANCEL, 300));
        assertFalse(webView.hasNestedScrollingParent());

        webView.setNestedScrollingEnabled(false);
        assertFalse(webView.isNestedScrollingEnabled());
        // With nested scrolling disabled, a DOWN finds no parent.
        webView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 300));
        assertFalse(webView.hasNestedScrollingParent());
    }

    @Test
    public void nestedScrollWebViewKeepsTheParentsShiftOnLaterMoves() {
        final ScrollingParent parent = new ScrollingParent(context);
        final NestedScrollWebView webView = new NestedScrollWebView(context, noAttributes);
        parent.addView(webView);
        // Puts the parent into an activity's window.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(parent);
        final List<Float> received = new ArrayList<>();
        // The WebView passes touches to its provider's view delegate, so wrapping that delegate
        // shows each event's Y.
        final WebViewProvider provider = ReflectionHelpers.getField(webView, "mProvider");
        final WebViewProvider.ViewDelegate views = provider.getViewDelegate();
        // The engine's view delegate, wrapped to record the Y of each event the WebView gets.
        final Object recording = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebViewProvider.ViewDelegate.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onTouchEvent")) {
                        received.add(((MotionEvent) args[0]).getY());
                    }
                    return method.invoke(views, args);
                });
        // Swaps in a provider that returns the recording delegate and forwards every other call
        // unchanged.
        ReflectionHelpers.setField(webView, "mProvider", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebViewProvider.class}, (proxy, method, args) ->
                        method.getName().equals("getViewDelegate") ? recording : method.invoke(provider, args)));

        webView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 300));
        // The parent takes 10 of the first drag and moves the view up by 10: the finger then
        // reads 10 lower in the view, and the WebView must still get it where it is on screen.
        parent.shift = 10;
        webView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 280));
        webView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 280));
        webView.onTouchEvent(touch(MotionEvent.ACTION_UP, 280));
        // DOWN arrives as 300. The first move reads 280, and the 10 the parent took is subtracted
        // to give 270. The same 10 comes off the later move and the UP.
        assertEquals(Arrays.asList(300f, 270f, 270f, 270f), received);
    }

    @Test
    public void scrimInsetsLayoutsPaintTheFourInsetStrips() {
        final AttributeSet scrim = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.insetForeground, "#80000000").build();
        final WindowInsets insets = new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(10, 50, 20, 100)).build();
        final ViewGroup[] layouts = {
                new ScrimInsetsFrameLayout(context, scrim),
                new ScrimInsetsLinearLayout(context, scrim),
                new ScrimInsetsRelativeLayout(context, scrim)};
        for (ViewGroup layout : layouts) {
            layout.layout(0, 0, 500, 1000);
            final TestCanvas beforeInsets = new TestCanvas(false);
            layout.draw(beforeInsets);
            // Before any insets arrive, nothing is painted.
            assertTrue(beforeInsets.drawn.isEmpty());

            layout.dispatchApplyWindowInsets(insets);
            final TestCanvas canvas = new TestCanvas(false);
            layout.draw(canvas);
            // Top strip 0 to 50 at full width, bottom strip 900 to 1000, then the side strips
            // between them: left 0 to 10 and right 480 to 500, in that order.
            assertEquals(Arrays.asList(new Rect(0, 0, 500, 50), new Rect(0, 900, 500, 1000),
                    new Rect(0, 50, 10, 900), new Rect(480, 50, 500, 900)), canvas.drawn);
        }

        // Without insetForeground, the same insets paint nothing.
        final ScrimInsetsFrameLayout plain = new ScrimInsetsFrameLayout(context, noAttributes);
        plain.layout(0, 0, 500, 1000);
        plain.dispatchApplyWindowInsets(insets);
        final TestCanvas canvas = new TestCanvas(false);
        plain.draw(canvas);
        assertTrue(canvas.drawn.isEmpty());
    }

    @Test
    public void scrollingTextViewStaysFocused() {
        final ScrollingTextView textView = new ScrollingTextView(context, noAttributes);
        // Neither a view focus loss nor a window focus loss makes isFocused return false.
        textView.onFocusChanged(false, View.FOCUS_DOWN, null);
        textView.onWindowFocusChanged(false);
        assertTrue(textView.isFocused());
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    static class DividerHolder extends Holder implements SelectiveDividerItemDecoration.DividerAware {
        /**
         * The answer the decoration gets from isDividerEnabled.
         */
        final boolean enabled;

        DividerHolder(View view, boolean enabled) {
            super(view);
            this.enabled = enabled;
        }

        @Override
        public boolean isDividerEnabled() {
            return enabled;
        }
    }

    /** Header, enabled first item, disabled, plain, enabled last item. */
    private RecyclerView recyclerView(SelectiveDividerItemDecoration decoration, int orientation) {
        final RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(new RecyclerView.Adapter<Holder>() {
            @Override
            public int getItemViewType(int position) {
                // Positions 0 and 3 give type 0 (a plain Holder), position 2 gives type 1 (divider
                // disabled), and positions 1 and 4 give type 2 (divider enabled).
                return position == 0 || position == 3 ? 0 : position == 2 ? 1 : 2;
            }

            @Override
            public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
                final View view = new View(context);
                // Items of 100 by 100, so all five fit in the 1000 by 1000 list.
                view.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return viewType == 0 ? new Holder(view) : new DividerHolder(view, viewType == 2);
            }

            @Override
            public void onBindViewHolder(Holder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        // Measured and laid out by hand, so the children exist without a window.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1000, 1000);
        return recyclerView;
    }

    @Test
    public void selectiveDividersOnlyForEnabledHolders() {
        // A 14x1 nine-patch divider; material_padding is 16 px at this density.
        final AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.listDivider, "@android:drawable/divider_horizontal_textfield").build();
        final Rect none = new Rect();
        // Vertically, the divider is 1 high. The first enabled item gets 16 + 1 + 16 = 33 above
        // it, and the last gets 1 + 16 = 17 above and 16 below. Horizontally, the divider is 14
        // wide, giving 46 and 30 in the same way. Plain and disabled items get nothing.
        final Rect[][] offsets = {
                {none, new Rect(0, 33, 0, 0), none, none, new Rect(0, 17, 0, 16)},
                {none, new Rect(46, 0, 0, 0), none, none, new Rect(30, 0, 16, 0)}};
        final int[] orientations = {RecyclerView.VERTICAL, RecyclerView.HORIZONTAL};
        for (int o = 0; o < 2; o++) {
            final SelectiveDividerItemDecoration decoration =
                    new SelectiveDividerItemDecoration(context, attrs, orientations[o]);
            final RecyclerView recyclerView = recyclerView(decoration, orientations[o]);
            assertEquals(5, recyclerView.getChildCount());
            final Rect outRect = new Rect();
            for (int i = 0; i < 5; i++) {
                // Passes a null state, which the decoration does not use here.
                decoration.getItemOffsets(outRect, recyclerView.getChildAt(i), recyclerView, null);
                assertEquals(offsets[o][i], outRect);
            }

            final TestCanvas canvas = new TestCanvas(false);
            decoration.onDraw(canvas, recyclerView, null);
            final List<Rect> dividers = new ArrayList<>();
            // Only items 1 and 4 get a divider. It lies just before the item, spans the full 1000
            // across, and is as thick as the drawable.
            for (int i : new int[]{1, 4}) {
                final View child = recyclerView.getChildAt(i);
                dividers.add(orientations[o] == RecyclerView.VERTICAL
                        ? new Rect(0, child.getTop() - 1, 1000, child.getTop())
                        : new Rect(child.getLeft() - 14, 0, child.getLeft(), 1000));
            }
            assertEquals(dividers, canvas.drawn);
        }

        // Only VERTICAL and HORIZONTAL are accepted, and 2 throws.
        assertThrows(IllegalArgumentException.class, () -> new SelectiveDividerItemDecoration(context, attrs, 2));
    }

    @Test
    public void glideFindsConfigurationAndDecodesArgb8888() throws Exception {
        final Glide glide = Glide.get(context);
        // Glide's decodeFormat field is private, so it is read by reflection to confirm the
        // configured ARGB_8888 preference was applied.
        final Field decodeFormat = Glide.class.getDeclaredField("decodeFormat");
        decodeFormat.setAccessible(true);
        assertSame(DecodeFormat.PREFER_ARGB_8888, decodeFormat.get(glide));
    }
}
