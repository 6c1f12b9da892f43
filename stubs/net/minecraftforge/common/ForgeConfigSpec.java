// Stand-in for Forge's ForgeConfigSpec: defined values read from a TOML file with night-config (stubs/).
package net.minecraftforge.common;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    /** Reads each value from the file; a missing or invalid one takes its default, written back. */
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
            boolean existed = Files.exists(file);
            try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance())
                    .preserveInsertionOrder().build()) {
                if (existed) config.load();
                boolean corrected = !existed;
                for (ConfigValue<?> value : values) {
                    Object raw = config.get(value.path);
                    if (!value.accepts(raw)) {
                        raw = value.defaultValue;
                        config.set(value.path, raw);
                        corrected = true;
                    }
                    if (value.comment != null) config.setComment(value.path, value.comment);
                    value.loaded = raw;
                }
                if (corrected) config.save();
            }
        } catch (Exception e) {
            throw new RuntimeException("Failed to load config " + file, e);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) { this.comment = " " + String.join("\n ", lines); return this; }

        private <V extends ConfigValue<?>> V add(V value) {
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(path, defaultValue, o -> o != null && defaultValue.getClass().isInstance(o)));
        }

        public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(path, defaultValue)); }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue,
                                                            Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path, defaultValue,
                    o -> o instanceof List<?> l && l.stream().allMatch(elementValidator)));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class ConfigValue<T> {
        final String path;
        final T defaultValue;
        private final Predicate<Object> validator;
        String comment;
        Object loaded;

        ConfigValue(String path, T defaultValue, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
        }

        boolean accepts(Object raw) { return validator.test(raw); }

        /** The loaded value; the default before the file is loaded. */
        @SuppressWarnings("unchecked")
        public T get() { return loaded == null ? defaultValue : (T) loaded; }

        /**
         * The game's set also writes the value into the loaded config so it can be saved to the
         * file; here it only changes the value in memory.
         */
        public void set(T value) { this.loaded = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) { super(path, defaultValue, o -> o instanceof Boolean); }
    }
}
