/*
 * Checks that StencilActivity opens with its title text, a resumed fragment, and the same
 * presenter object in the activity and the fragment.
 */
package com.ixrinex.running.function.stencil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixrinex.running.ObjectBoxTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(ObjectBoxTestRunner.class)
public class StencilActivityTest {

    @Test
    public void templateScreenOpensWithItsFragment() {
        StencilActivity stencil = Robolectric.buildActivity(StencilActivity.class).setup().get();
        assertEquals("标题", stencil.toolbarTitle.getText().toString());
        assertTrue(stencil.fragment.isResumed());
        // The fragment must hold the activity's own presenter object, not merely an equal one.
        assertSame(stencil.presenter, stencil.fragment.presenter);
    }
}
