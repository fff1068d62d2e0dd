/*
 * Copies each map entry into a writable property of the target bean. copy picks the property table
 * of the target class, or of options.editable when set, then hands every entry to copyEntry, which
 * edits and filters the key, finds the property by exact or converted name, then filters,
 * converts, edits and writes the value under the options' null, error and override rules.
 * targetType lets generic property types resolve to concrete ones.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * {@link Map}到Bean的值拷贝
 *
 */
public class MapBeanCopier<T> extends BeanCopierBase<Map<?,?>, T> {

    public final Type targetType;

	/**
	 * 构造
	 *
	 * @param source 源Map
	 * @param target 目标对象
	 * @param targetType 目标的类型（用于泛型类注入明确类型）
	 * @param copyOptions 拷贝选项
	 */
	public MapBeanCopier(Map<?, ?> source, T target, Type targetType, CopyOptions copyOptions) {
		super(source, target, copyOptions);

		// The ignore-case flag is set on the CopyOptions instance the caller passed in.
		if(source instanceof RawMap){
			if(((RawMap<?, ?>) source).getRaw() instanceof BeanMarker){
				// 来自Bean的Raw Map默认忽略大小写
				copyOptions.setIgnoreCase(true);
			}
		}

		this.targetType = targetType;
	}

	@Override
	public T copy() {
		Class<?> actualEditable = target.getClass();
		final Class<?> editable = this.options.editable;
		// Editable must be a supertype of the target, checked with Assertions.require; only its
		// properties are then offered as destinations.
		if (null != editable) {
			Assertions.require(editable.isInstance(target), "Target class [{}] not assignable to Editable class [{}]",
					actualEditable.getName(), this.options.editable.getName());
			actualEditable = this.options.editable;
		}

		Map<String, PropertyDescriptor> targetPropertyMap = BeanUtils.of(actualEditable)
				.getPropMap(options.ignoreCase);

		this.source.forEach((keyObj, valueObj) -> {
			copyEntry(targetPropertyMap, keyObj, valueObj);
		});

		return this.target;
	}

	/**
	 * 拷贝
	 *
	 * @param targetPropertyMap 目标Bean属性Map
	 * @param keyObj Map的key
	 * @param valueObj Map的值
	 */
	private void copyEntry(Map<String, PropertyDescriptor> targetPropertyMap, Object keyObj, Object valueObj) {
		// A null key, a null result from editFieldName or a key the filter rejects all skip the
		// entry, leaving the target field untouched.
		if(null == keyObj){
			return;
		}

		// 获取转换后的实际属性名
		String key = this.options.editFieldName(keyObj.toString());
		if(null == key) {
			return;
		}
		if(!options.testKeyFilter(key)){
			return;
		}

		final PropertyDescriptor descriptor = findProperty(targetPropertyMap, key);
		if (null != descriptor && descriptor.isWritable(this.options.transientSupport)) {
			String alias = descriptor.getAlias();
			if (this.options.testPropertyFilter(descriptor.getType(), valueObj)) {
				final Type fieldType = descriptor.getGenericType();

				final Type actualType = TypeUtils.resolveType(targetType, fieldType);
				valueObj = this.options.convertField(actualType, valueObj);
				// The value editor receives the descriptor's alias, not the map key.
				valueObj = this.options.editFieldValue(alias, valueObj);
				descriptor.setValue(target, valueObj,
						this.options.ignoreNullValue,
						this.options.ignoreError,
						this.options.override);
			}
		}
	}

	/**
	 * 查找对应key的属性描述
	 *
	 * @param targetPropertyMap Bean的属性Map
	 * @param key Map中的key
	 * @return 属性描述
	 */
	public final PropertyDescriptor findProperty(Map<String, PropertyDescriptor> targetPropertyMap, String key) {
		// The exact key wins; the converted name is tried only on a miss, and null means the entry
		// is not copied.
		PropertyDescriptor descriptor = targetPropertyMap.get(key);
		if(null == descriptor){
			descriptor = targetPropertyMap.get(StringFormat.convertName(key));
		}
		return descriptor;
	}
}
