/*
 * The constructor first gives CameraUpdateFactory and BitmapDescriptorFactory a proxied static
 * delegate. It then builds a real GoogleMap over a dynamic proxy of IGoogleMapDelegate. That
 * proxy's handler appends each MarkerOptions to markers, empties the list on clear, keeps the
 * click listener, and answers every other call with a default value. ready passes that map to the
 * screen's onMapReady. A test therefore opens a screen, readies a MapHost on it, and then reads
 * markers or calls clickListener.
 */
package com.lorrovo.school;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays Google Play services' part for the map screens: Play services isn't on these machines, so
 * SupportMapFragment never calls onMapReady. It hands the screen a GoogleMap over a Proxy of
 * IGoogleMapDelegate that records the markers placed and the map clicks' listener.
 */
public class MapHost {
    /**
     * Markers are kept in the order addMarker received them; clear empties the list, so it holds
     * only the markers placed since the last clear.
     */
    public final List<MarkerOptions> markers = new ArrayList<>();
    /**
     * Null until the screen sets a listener. Calling onMapClick on it passes the point through to
     * the screen's own listener.
     */
    public GoogleMap.OnMapClickListener clickListener;
    public final GoogleMap map;

    public MapHost() throws Exception {
        // The factories must have their delegates before ready, because a screen may build camera
        // updates or marker icons inside onMapReady.
        installFactoryDelegate(CameraUpdateFactory.class);
        installFactoryDelegate(BitmapDescriptorFactory.class);
        map = new GoogleMap(proxy(IGoogleMapDelegate.class, (p, m, a) -> {
            switch (m.getName()) {
                case "addMarker":
                    MarkerOptions options = (MarkerOptions) a[0];
                    markers.add(options);
                    // The marker returned to the screen answers any call returning LatLng with the
                    // options' position and everything else with a default. That is enough for
                    // code that reads a marker's position back.
                    return proxy(m.getReturnType(), (p2, m2, a2) ->
                            m2.getReturnType() == LatLng.class ? options.getPosition() : defaultValue(m2.getReturnType()));
                case "clear":
                    markers.clear();
                    return null;
                case "setOnMapClickListener":
                    // The delegate receives the map's internal wrapper rather than the screen's
                    // listener, so the recorded listener finds that wrapper's LatLng method by
                    // reflection and calls it.
                    clickListener = a[0] == null ? null : point -> invokeFirst(a[0], point);
                    return null;
                default:
                    // Calls such as camera moves or settings changes are accepted and ignored;
                    // primitive results still get a value.
                    return defaultValue(m.getReturnType());
            }
        }));
    }

    /** Hands the map to the screen, as Play services would once the map is ready. */
    public MapHost ready(OnMapReadyCallback screen) {
        screen.onMapReady(map);
        return this;
    }

    public LatLng lastPosition() {
        // Throws IndexOutOfBoundsException when no marker has been placed, since size() - 1 is
        // then -1.
        return markers.get(markers.size() - 1).getPosition();
    }

    private static void invokeFirst(Object target, LatLng point) {
        try {
            // Calls the first public method, in getMethods order, whose single parameter is a
            // LatLng; that order is unspecified, so the target should have just one such method.
            for (Method method : target.getClass().getMethods()) {
                if (method.getParameterCount() == 1 && method.getParameterTypes()[0] == LatLng.class) {
                    method.setAccessible(true);
                    method.invoke(target, point);
                    return;
                }
            }
        } catch (Exception e) {
            // Reflection failures are rethrown unchecked, so a broken click path fails the test
            // instead of being swallowed.
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, InvocationHandler h) {
        // Object's own methods never reach the handler. equals and hashCode go by identity, so
        // proxies behave as map keys, and every other Object method returns a fixed "<Type>Proxy"
        // string.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals": return p == a[0];
                    case "hashCode": return System.identityHashCode(p);
                    default: return type.getSimpleName() + "Proxy";
                }
            }
            return h.invoke(p, m, a);
        });
    }

    static Object defaultValue(Class<?> t) {
        // Primitive return types need a boxed value, because a proxy handler returning null for
        // them throws; object types get null.
        if (t == boolean.class) return false;
        if (t == int.class) return 0;
        if (t == float.class) return 0f;
        if (t == double.class) return 0d;
        if (t == long.class) return 0L;
        return null;
    }

    /** CameraUpdateFactory and BitmapDescriptorFactory need their static delegate set. */
    static void installFactoryDelegate(Class<?> factory) throws Exception {
        // Finds the public static one-argument setter whose parameter is an IInterface, which is
        // how the factories' delegate setter is recognised without naming it.
        for (Method m : factory.getDeclaredMethods()) {
            if (Modifier.isStatic(m.getModifiers()) && Modifier.isPublic(m.getModifiers())
                    && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInterface()
                    && android.os.IInterface.class.isAssignableFrom(m.getParameterTypes()[0])) {
                m.invoke(null, proxy(m.getParameterTypes()[0],
                        (p, mm, a) -> ObjectWrapper.wrap(mm.getName() + Arrays.toString(a))));
                return;
            }
        }
        // A factory without such a setter fails at once, rather than later inside a screen's map
        // code.
        throw new AssertionError("no delegate setter on " + factory);
    }
}
