/*
 * Event handler that, on execute, takes a listener from its inherited context and, when one is
 * present, forwards the context, type and attribute to it.
 */
package unnamed;

public class ShapeLoader extends BaseEventHandler {
    public ViewEventListener renderer;

    @Override
    public void execute() {
        renderer = context.i();
        if (renderer != null) {
            renderer.onEventDispatched(context, type, attribute);
        }
    }

    public ShapeLoader(com.bytedance.adsdk.ugeno.ox.ox materialContext, String type, ViewAttribute.Item attribute) {
        super(materialContext, type, attribute);
    }
}
