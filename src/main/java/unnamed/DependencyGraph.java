/*
 * Checks a list of ComponentSpec for duplicate providers and dependency cycles. Each component
 * becomes a Node, stored under a Key for every type it provides. Direct dependencies (injection 0)
 * are then linked as edges between nodes. Nodes are removed in Kahn-style order, starting from
 * those with no dependencies. If fewer nodes are removed than there are components, the nodes left
 * with edges on both sides are reported in a DependencyException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class DependencyGraph {

    /**
     * Checks the list and does not reorder it. It returns normally only when no duplicate provider
     * is found and every component is counted during removal.
     */
    public static void sortDependencies(ArrayList arrayList) {
        HashMap hashMap = new HashMap(arrayList.size());
        Iterator it = arrayList.iterator();
        while (true) {
            // The flag is reset for each component, so it reflects only that component's type.
            boolean z = false;
            if (!it.hasNext()) {
                break;
            }
            final ComponentSpec component = (ComponentSpec) it.next();
            Node node = new Node(component);
            Iterator it2 = component.providedTypes.iterator();
            while (it2.hasNext()) {
                final ServiceKey type = (ServiceKey) it2.next();
                if (component.type == 0) {
                    z = true;
                }
                // A component of type 0 registers under optional=false. Any other type registers
                // under optional=true, where many providers may share one Key.
                Key key = new Key(type, !z);
                if (!hashMap.containsKey(key)) {
                    hashMap.put(key, new HashSet());
                }
                Set set = (Set) hashMap.get(key);
                // A second provider under a type-0 Key is reported through Failures.fail, and the
                // method returns at once.
                if (set.isEmpty() || !z) {
                    set.add(node);
                } else {
                    Failures.fail("Multiple components provide ", type, ".");
                    return;
                }
            }
        }
        // A node listed under several Keys is visited once per Key. Because dependents and
        // dependencies are HashSets, repeated edges collapse.
        for (Set<Node> set2 : (Collection<Set<Node>>) hashMap.values()) {
            Iterator it4 = set2.iterator();
            while (it4.hasNext()) {
                Node current = (Node) it4.next();
                for (final DependencySpec dependency : current.component.dependencies) {
                    if (dependency.injection == 0) {
                        // Dependencies of type 2 are looked up under the optional=true Key, and
                        // all others under optional=false. A dependency with no provider adds no
                        // edge.
                        Set set3 = (Set) hashMap.get(new Key(dependency.target, dependency.type == 2));
                        if (set3 != null) {
                            for (Node node2 : (Set<Node>) set3) {
                                // Each matching provider goes into the current node's dependents,
                                // and the current node goes into that provider's dependencies.
                                current.dependents.add(node2);
                                node2.dependencies.add(current);
                            }
                        }
                    }
                }
            }
        }
        // Union of all nodes, so a component providing several types is counted once.
        HashSet<Node> hashSet = new HashSet();
        for (Set set4 : (Collection<Set>) hashMap.values()) {
            hashSet.addAll(set4);
        }
        int count = 0;
        HashSet hashSet2 = new HashSet();
        for (Node node3 : hashSet) {
            if (node3.dependencies.isEmpty()) {
                hashSet2.add(node3);
            }
        }
        // Each pass removes one ready node and frees the nodes waiting on it. Example: with A's
        // dependencies holding only B and B's holding nothing, B is taken first, A becomes empty,
        // and count reaches 2.
        while (!hashSet2.isEmpty()) {
            Node node4 = (Node) hashSet2.iterator().next();
            hashSet2.remove(node4);
            count++;
            for (Node node5 : (HashSet<Node>) node4.dependents) {
                node5.dependencies.remove(node4);
                if (node5.dependencies.isEmpty()) {
                    hashSet2.add(node5);
                }
            }
        }
        // A node stuck in a cycle never reaches empty dependencies, so it is never counted.
        if (count == arrayList.size()) {
            return;
        }
        ArrayList arrayList2 = new ArrayList();
        // Only nodes with edges on both sides are reported, which drops ones that merely hang off
        // a cycle at one end.
        for (Node node6 : hashSet) {
            if (!node6.dependencies.isEmpty() && !node6.dependents.isEmpty()) {
                arrayList2.add(node6.component);
            }
        }
        throw new DependencyException("Dependency cycle detected: " + Arrays.toString(arrayList2.toArray()));
    }

    /**
     * Map key pairing a provided type with whether it is the shared (optional=true) kind. equals
     * and hashCode both use both fields.
     */
    public static final class Key {
        public final boolean optional;
        public final ServiceKey<?> type;

        public Key(ServiceKey type, boolean optional) {
            this.type = type;
            this.optional = optional;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof Key) {
                Key key = (Key) obj;
                if (key.type.equals(this.type) && key.optional == this.optional) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Mixes the type hash with a constant multiplier and XORs in the Boolean hash, so
            // equal Keys always hash equally.
            return ((type.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(this.optional).hashCode();
        }
    }

    /**
     * Graph vertex for one component. Its edge sets are emptied during removal, so a Node is good
     * for one pass only.
     */
    public static final class Node {
        public final ComponentSpec<?> component;
        public final HashSet dependencies = new HashSet();
        public final HashSet dependents = new HashSet();

        public Node(ComponentSpec component) {
            this.component = component;
        }
    }
}
