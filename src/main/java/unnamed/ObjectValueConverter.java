package unnamed;

/**
 * 对象转换器
 * 
 */
public class ObjectValueConverter extends AbstractConverter<NullableBox<?>> {
    private static final long serialVersionUID = 1L;

    /**
     * Every input is wrapped in a NullableBox; no type check is done here.
     */
    @Override
    public NullableBox<?> convertInternal(Object value) {
        return NullableBox.of(value);
    }
}
