/*
 * Validates beans against their class's constraints, building one ClassValidator per class on
 * first use and caching it in a concurrent map. Beans whose class has no constraints return
 * without any check.
 */
package validation;

import validator.ClassValidator;
import exceptions.ValidationException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BeanValidator {
    // One validator per bean class, created on first use
    private static final Map validators = new ConcurrentHashMap();

    private static ClassValidator validatorFor(Class clazz) throws ValidationException {
        Map map = validators;
        if (map.containsKey(clazz)) {
            return (ClassValidator) map.get(clazz);
        }
        // If construction throws, nothing is cached and a later call for the same class tries
        // again.
        ClassValidator validator2 = new ClassValidator(clazz);
        map.put(clazz, validator2);
        return validator2;
    }

    public static void validate(Object bean) throws ValidationException {
        // A null bean is rejected here, before getClass would throw NullPointerException.
        if (bean == null) {
            throw new ValidationException("validate bean is null");
        }
        ClassValidator validator = validatorFor(bean.getClass());
        if (!validator.hasConstraints()) {
            return;
        }
        validator.check(bean);
    }
}
