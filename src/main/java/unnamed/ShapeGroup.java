/*
 * Draws a group of animated shape contents as one unit, applying an optional animated transform
 * and opacity on top of the parent matrix and alpha. The constructor builds child contents from
 * the group's model items, attaches the transform animation to the layer and lets greedy children
 * absorb others. draw, getBounds and getPath then walk the children from last to first. The
 * matrix, path and bounds fields are scratch objects reused by every call, so later calls on the
 * same group overwrite what getPath or getTransformMatrix returned.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ShapeGroup implements Interpolator.Listener, PathContent, DrawingContent {
    public final AnimDrawable drawable;
    public final Paint fillPaint = new ShapePaint();
    public final RectF bounds = new RectF();
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF tempBounds = new RectF();
    public final String name;
    public final boolean hidden;
    public final List<Content> contents;
    public TransformAnimation transform;
    public List<PathContent> pathContents;

    public ShapeGroup(AnimDrawable drawable, DrawLayer layer, ShapeGroupModel group, com.bytedance.adsdk.lottie.a composition) {
        // Delegates to the full constructor, passing the first TransformData among the items, or
        // null if there is none.
        this(drawable, layer, group.getName(), group.isHidden(), createContents(drawable, composition, layer, group.getItems()), findTransform(group.getItems()));
    }

    public static TransformData findTransform(List<ContentModel> contents) {
        for (int i = 0; i < contents.size(); ++i) {
            ContentModel content = contents.get(i);
            if (content instanceof TransformData) {
                return (TransformData) content;
            }
        }

        return null;
    }

    /**
     * Items whose toContent returns null are dropped, so the result can be shorter than the model
     * list.
     */
    public static List<Content> createContents(AnimDrawable drawable, com.bytedance.adsdk.lottie.a composition, DrawLayer layer, List<ContentModel> contentModels) {
        List<Content> contents = new ArrayList(contentModels.size());

        for (int i = 0; i < contentModels.size(); ++i) {
            Content content = (contentModels.get(i)).toContent(drawable, composition, layer);
            if (content != null) {
                contents.add(content);
            }
        }

        return contents;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (!this.hidden) {
            this.matrix.set(parentMatrix);
            if (this.transform != null) {
                this.matrix.preConcat(this.transform.getMatrix());
                // Opacity is treated as a percentage and defaults to 100. With opacity 50 and
                // parentAlpha 200 the result is 50/100*200 = 100; the /255*255 step leaves the
                // value unchanged apart from float rounding.
                parentAlpha = (int) ((float) (this.transform.getOpacity() == null ? 100 : (Integer) this.transform.getOpacity().getValue()) / 100.0F * parentAlpha / 255.0F * 255.0F);
            }

            // When group opacity is enabled, there are two or more drawing children and alpha is
            // partial, the children are drawn into one offscreen layer whose paint carries the
            // alpha. The group is then faded once as a whole instead of each child on its own.
            boolean isMaskedGroup = this.drawable.isGroupOpacityEnabled() && this.hasMultipleContents() && parentAlpha != 255;
            if (isMaskedGroup) {
                this.bounds.set(0.0F, 0.0F, 0.0F, 0.0F);
                this.getBounds(this.bounds, this.matrix, true);
                this.fillPaint.setAlpha(parentAlpha);
                CanvasUtils.saveLayer(canvas, this.bounds, this.fillPaint);
            }

            if (isMaskedGroup) {
                // Children then draw at full alpha, because the layer already applies parentAlpha
                // and using it again would fade them twice.
                parentAlpha = 255;
            }

            // Children are drawn from last to first, so the first item in the list ends up on top.
            for (int i = this.contents.size() - 1; i >= 0; --i) {
                Object content = this.contents.get(i);
                if (content instanceof DrawingContent) {
                    ((DrawingContent) content).draw(canvas, this.matrix, parentAlpha);
                }
            }

            if (isMaskedGroup) {
                // Runs only in the masked case, matching the saveLayer call made above.
                canvas.restore();
            }

        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        this.matrix.set(parentMatrix);
        if (this.transform != null) {
            this.matrix.preConcat(this.transform.getMatrix());
        }

        this.tempBounds.set(0.0F, 0.0F, 0.0F, 0.0F);

        for (int i = this.contents.size() - 1; i >= 0; --i) {
            Content content = this.contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(this.tempBounds, this.matrix, applyParents);
                outBounds.union(this.tempBounds);
            }
        }

    }

    @Override
    public void setContents(List<Content> newContentsBefore, List<Content> newContentsAfter) {
        List<Content> myNewContentsBefore = new ArrayList(newContentsBefore.size() + this.contents.size());
        myNewContentsBefore.addAll(newContentsBefore);

        for (int i = this.contents.size() - 1; i >= 0; --i) {
            Content content = this.contents.get(i);
            content.setContents(myNewContentsBefore, this.contents.subList(0, i));
            myNewContentsBefore.add(content);
        }

    }

    @Override
    public void invalidate() {
        this.drawable.invalidateSelf();
    }

    /**
     * Built on the first call and returned as the same list afterwards.
     */
    public List<PathContent> getPathContents() {
        if (this.pathContents == null) {
            this.pathContents = new ArrayList();

            for (int i = 0; i < this.contents.size(); ++i) {
                Content content = this.contents.get(i);
                if (content instanceof PathContent) {
                    this.pathContents.add((PathContent) content);
                }
            }
        }

        return this.pathContents;
    }

    /**
     * Without a transform this resets the shared scratch matrix to identity and returns it, so
     * later draw or getBounds calls overwrite it.
     */
    public Matrix getTransformMatrix() {
        if (this.transform != null) {
            return this.transform.getMatrix();
        } else {
            this.matrix.reset();
            return this.matrix;
        }
    }

    public final boolean hasMultipleContents() {
        int count = 0;

        for (int i = 0; i < this.contents.size(); ++i) {
            // Returns true as soon as a second DrawingContent is seen; other content kinds are not
            // counted.
            if (this.contents.get(i) instanceof DrawingContent && ++count >= 2) {
                return true;
            }
        }

        return false;
    }

    @Override
    public Path getPath() {
        // Only the group's own transform is applied, with no parent matrix, and a hidden group
        // returns the path just emptied.
        this.matrix.reset();
        if (this.transform != null) {
            this.matrix.set(this.transform.getMatrix());
        }

        this.path.reset();
        if (this.hidden) {
            return this.path;
        } else {
            // Each child path is appended through that matrix; the returned Path is the shared
            // field, rebuilt on every call.
            for (int i = this.contents.size() - 1; i >= 0; --i) {
                Content current = this.contents.get(i);
                if (current instanceof PathContent) {
                    this.path.addPath(((PathContent) current).getPath(), this.matrix);
                }
            }

            return this.path;
        }
    }

    public ShapeGroup(AnimDrawable drawable, DrawLayer layer, String name, boolean hidden, List<Content> contents, TransformData transform) {
        this.name = name;
        this.drawable = drawable;
        this.hidden = hidden;
        this.contents = contents;
        // The transform animation is attached to the layer and reports back to this group as its
        // listener.
        if (transform != null) {
            this.transform = transform.createAnimation();
            this.transform.addToLayer(layer);
            this.transform.addListener(this);
        }

        List<GreedyContent> greedyContents = new ArrayList();

        // Greedy children are collected from last to first and then visited in reverse, so
        // absorbContent runs in the list's original order. Each call gets a fresh ListIterator
        // positioned after the last element of contents.
        for (int i = contents.size() - 1; i >= 0; --i) {
            Content content = contents.get(i);
            if (content instanceof GreedyContent) {
                greedyContents.add((GreedyContent) content);
            }
        }

        for (int i = greedyContents.size() - 1; i >= 0; --i) {
            greedyContents.get(i).absorbContent(contents.listIterator(contents.size()));
        }

    }
}
