package unnamed;

/**
 * Element exposing both its content and its data type.
 */
public interface TypedContent extends TypedElement {

    /**
     * Returns this element's content.
     */
    @Override
    public ContentElement getContent();

    public DataType2 getType();

}
