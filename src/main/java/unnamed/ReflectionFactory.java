/*
 * Turns compiled callable references into FunctionImpl, PropertyImpl, MemberPropertyImpl and
 * MutablePropertyImpl objects, each built from the reference's owner, name, signature and bound
 * receiver. Owners come from getOwnerClass, class and package lookups go through ReflectionCache,
 * and renderFunction prints a descriptor when reflection succeeds and otherwise defers to the base
 * class.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class ReflectionFactory extends ReflectionFactoryBase {
    public static SortUtils getOwnerClass(CallableReference reference) {
        DeclarationContainer owner = reference.getOwner();

        // An owner that is null or not a SortUtils falls back to OwnerDefaults.DEFAULT.
        return owner instanceof SortUtils ? (SortUtils) owner : OwnerDefaults.DEFAULT;
    }

    @Override
    public String renderFunction(FunctionBase function) {
        // Either of the two steps can return null; then rendering falls back to
        // super.renderFunction instead of the descriptor renderer.
        KotlinFunction callable = LambdaReflection.reflect(function);
        if (callable != null) {
            FunctionImpl reference = ReflectionUtils.asFunctionImpl(callable);
            if (reference != null) {
                return DescriptorRenderer.INSTANCE.render(reference.getDescriptor());
            }
        }
        return super.renderFunction(function);
    }

    @Override
    public String renderLambda(LambdaBase lambda) {
        // Lambdas share the function rendering path.
        return renderFunction(lambda);
    }

    @Override
    public KotlinFunction function(FunctionReference reference) {
        return new FunctionImpl(getOwnerClass(reference), reference.getName(), reference.getSignature(), reference.getBoundReceiver());
    }

    @Override
    public KotlinType typeOf(Classifier classifier, List<TypeProjection> list, boolean z) {
        // Class references go to ReflectionCache with their Java class; any other classifier is
        // handed to TypeReferences.create with an empty list as the fourth argument.
        if (classifier instanceof ClassReference) {
            return ReflectionCache.createType(((ClassReference) classifier).getJClass(), list, z);
        }
        return TypeReferences.create(classifier, list, z, Collections.emptyList());
    }

    @Override
    public KotlinClass getKotlinClass(Class cls) {
        return ReflectionCache.getKotlinClass(cls);
    }

    @Override
    public DeclarationContainer getKotlinPackage(Class cls, String str) {
        return ReflectionCache.getKotlinPackage(cls);
    }

    @Override
    public MutableProperty mutableProperty(MutablePropertyReference reference) {
        return new MutablePropertyImpl<>(getOwnerClass(reference), reference.getName(), reference.getSignature(), reference.getBoundReceiver());
    }

    @Override
    public KotlinProperty property(PropertyReference reference) {
        return new PropertyImpl<>(getOwnerClass(reference), reference.getName(), reference.getSignature(), reference.getBoundReceiver());
    }

    @Override
    public MemberProperty memberProperty(MemberPropertyReference reference) {
        return new MemberPropertyImpl<>(getOwnerClass(reference), reference.getName(), reference.getSignature(), reference.getBoundReceiver());
    }


}
