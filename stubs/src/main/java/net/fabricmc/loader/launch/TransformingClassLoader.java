// Stand-in of Fabric Loader's game class loader: defines game and mod classes itself, each passed through Mixin.
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class TransformingClassLoader extends ClassLoader {
    private static final String[] PARENT_PREFIXES = {
        "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.",
        "net.fabricmc.loader.", "net.fabricmc.api.", "com.google.", "it.unimi.", "org.joml.", "org.lwjgl.",
        "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.slf4j.", "org.apache."
    };

    static {
        registerAsParallelCapable();
    }

    private final Map<String, ProtectionDomain> domains = new HashMap<>();
    IMixinTransformer transformer;

    public TransformingClassLoader(ClassLoader parent) {
        super("game", parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_PREFIXES) {
            if (name.startsWith(prefix)) {
                return super.loadClass(name, resolve);
            }
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                String path = name.replace('.', '/') + ".class";
                URL url = getParent().getResource(path);
                if (url == null || url.getProtocol().equals("jrt")) {
                    return super.loadClass(name, resolve);
                }
                byte[] bytes;
                try (InputStream in = url.openStream()) {
                    bytes = in.readAllBytes();
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                if (transformer == null) {
                    throw new IllegalStateException("Class " + name + " loaded before Mixin was started");
                }
                bytes = transformer.transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length, domainOf(url, path));
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    /** The code source is the jar or directory that holds the class file. */
    private ProtectionDomain domainOf(URL url, String path) throws ClassNotFoundException {
        String text = url.toString();
        String location;
        if (text.startsWith("jar:")) {
            location = text.substring(4, text.lastIndexOf("!/"));
        } else {
            location = text.substring(0, text.length() - path.length());
        }
        synchronized (domains) {
            ProtectionDomain domain = domains.get(location);
            if (domain == null) {
                try {
                    domain = new ProtectionDomain(new CodeSource(new URL(location), (Certificate[]) null), null, this, null);
                } catch (MalformedURLException e) {
                    throw new ClassNotFoundException(path, e);
                }
                domains.put(location, domain);
            }
            return domain;
        }
    }
}
