/*
 * Builds one Jackson ObjectMapper lazily and gives every caller of getObjectMapper that same
 * mapper. The class lock serializes access. The first call creates the private factory instance,
 * and its createMapper sets up Kotlin support, lenient parsing, snake_case naming that keeps a
 * leading underscore, and a deserializer hook for one model type. createMapper stores the result
 * in the static field, and every later call returns that field.
 */
package com.prirero.android.utils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.prirero.android.models.SpotManRowNavDoc;
import com.prirero.android.models.SpotManRowNavDocDeserializer;

public class ObjectMapperFactory {

    /**
     * Written inside createMapper itself. After the first build, getObjectMapper returns this
     * without building again.
     */
    private static ObjectMapper objectMapper = null;
    private static ObjectMapperFactory instance = null;

    private ObjectMapperFactory() {
    }

    private static ObjectMapperFactory getInstance() {
        synchronized (ObjectMapperFactory.class) {
            if (instance == null) {
                instance = new ObjectMapperFactory();
            }
            return instance;
        }
    }

    /**
     * Both null checks run under the class monitor, so two threads racing on the first call cannot
     * build two mappers. The nested getInstance call takes the same monitor again, which Java
     * allows.
     */
    public static ObjectMapper getObjectMapper() {
        synchronized (ObjectMapperFactory.class) {
            if (instance == null) {
                getInstance();
            }

            if (objectMapper == null) {
                objectMapper = instance.createMapper();
            }
            return objectMapper;
        }
    }

    /**
     * Assigns the static field directly and also returns it. Its lock on the single factory
     * instance is taken inside the class lock already held by getObjectMapper.
     */
    private ObjectMapper createMapper() {
        synchronized (this) {
            objectMapper = new ObjectMapper();
            objectMapper.registerModule(new KotlinModule());
            objectMapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
            // JSON keys with no matching model field are ignored instead of failing the read.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
            objectMapper.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
            objectMapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
            objectMapper.getSerializationConfig().withPropertyInclusion(JsonInclude.Value.empty().withValueInclusion(JsonInclude.Include.NON_NULL));
            objectMapper.setPropertyNamingStrategy(new PrireRoJsonNamingStrategy());
            VisibilityChecker visibilityChecker = objectMapper.getSerializationConfig().getDefaultVisibilityChecker();
            visibilityChecker.withVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
            visibilityChecker.withFieldVisibility(JsonAutoDetect.Visibility.ANY);
            objectMapper.setVisibilityChecker(visibilityChecker);

            SimpleModule simpleModule = new SimpleModule();
            // Only the deserializer Jackson built for SpotManRowNavDoc is wrapped, and it is
            // passed in so the wrapper can delegate to it. Every other type keeps its stock
            // deserializer.
            simpleModule.setDeserializerModifier(new BeanDeserializerModifier() {
                @Override
                public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config, BeanDescription beanDesc, JsonDeserializer<?> deserializer) {
                    if (beanDesc.getBeanClass() == SpotManRowNavDoc.class) {
                        return new SpotManRowNavDocDeserializer(deserializer);
                    }
                    return deserializer;
                }
            });
            objectMapper.registerModule(simpleModule);
        }
        return objectMapper;
    }

    /**
     * Snake_case naming, e.g. fooBar becomes foo_bar. The base strategy drops a leading
     * underscore, so translate puts it back, giving _foo_bar for _fooBar.
     */
    static class PrireRoJsonNamingStrategy extends PropertyNamingStrategy.LowerCaseWithUnderscoresStrategy {
        private static final long serialVersionUID = -1588956539856794316L;

        // Prefixes the translated name with '_' when the input starts with one.
        @Override
        public String translate(String input) {
            String translation = super.translate(input);
            // Input must be non-empty, because charAt(0) is read without a length check.
            char firstCharacter = input.charAt(0);
            return firstCharacter == '_' ? '_' + translation : translation;
        }
    }
}
