// Stand-in (stubs/) for Forge's ForgeConfigSpec: values with defaults, ranges and comments, kept in a TOML file
// (read and written through night-config, as Forge does).
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Reads the file. A missing, mistyped or out-of-range value takes its default; if any did, or the file is
     * missing, it is written anew with every value and its comment.
     */
    public void load(Path file) throws IOException {
        // Forge's own spec has no such method; Forge reads the file itself and hands the spec the
        // parsed config.
        CommentedConfig toml = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        CommentedConfig written = TomlFormat.newConfig(LinkedHashMap::new);
        boolean rewrite = !Files.exists(file);
        for (ConfigValue<?> value : values) {
            rewrite |= !value.read(toml.get(value.path));
            written.set(value.path, value.get());
            written.setComment(value.path, value.comment);
        }
        if (rewrite) {
            Files.createDirectories(file.toAbsolutePath().getParent());
            new TomlWriter().write(written, file, WritingMode.REPLACE);
        }
    }

    public static class ConfigValue<T extends Comparable<T>> implements Supplier<T> {
        private final String path;
        private final String comment;
        private final T defaultValue;
        private final T min;
        private final T max;
        private final Function<Object, T> cast;
        private T value;

        ConfigValue(String path, String comment, T defaultValue, T min, T max, Function<Object, T> cast) {
            this.path = path;
            this.comment = comment + "\n Range: " + min + " ~ " + max;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.cast = cast;
        }

        /** False when the raw value was unusable and the default was taken. */
        boolean read(Object raw) {
            T parsed = cast.apply(raw);
            boolean valid = parsed != null && parsed.compareTo(min) >= 0 && parsed.compareTo(max) <= 0;
            value = valid ? parsed : defaultValue;
            return valid;
        }

        @Override
        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return value;
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(String path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue, min, max, raw -> raw instanceof Integer i ? i : null);
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, String comment, double defaultValue, double min, double max) {
            super(path, comment, defaultValue, min, max, raw -> raw instanceof Number n ? n.doubleValue() : null);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String... lines) {
            comment = Arrays.stream(lines).map(line -> " " + line).collect(Collectors.joining("\n"));
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, comment, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, comment, defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = "";
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }
}
