/*
 * Checks that a FactoryPool recycles what it is given back. On release, the pool marks the item's
 * state holder as released and stores the item while there is room. On acquire, it hands out a
 * stored item with the flag cleared, or asks the factory for a new one when none is stored. A pool
 * of size one stores one item and refuses any further release.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    /**
     * A minimal poolable item: the pool flips the flag in its state holder, and uses is the
     * per-item data that a reset should clear.
     */
    static final class Item implements FactoryPools.Poolable {
        final ReleaseState.StateHolder state = new ReleaseState.StateHolder();
        int uses;

        @Override
        public ReleaseState.StateHolder getStateHolder() {
            return state;
        }
    }

    @Test
    public void handsBackTheReleasedObjectReset() {
        FactoryPools.FactoryPool<Item> pool = new FactoryPools.FactoryPool<>(
                new Pools.SimplePool<>(1), Item::new, item -> item.uses = 0);
        Item first = pool.acquire();
        first.uses = 3;
        assertTrue(pool.release(first));
        assertTrue(first.state.released);

        Item again = pool.acquire();
        assertSame(first, again);
        assertEquals(0, again.uses);
        assertFalse(again.state.released);
        // The pool is empty again, so the factory makes a new one.
        assertNotSame(again, pool.acquire());
    }

    @Test
    public void simplePoolKeepsStateAndDropsReleasesBeyondItsSize() {
        // createPool is given no reset, so the uses value of 2 set on a survives the round trip
        // asserted at the end.
        FactoryPools.FactoryPool pool = FactoryPools.createPool(1, Item::new);
        Item a = (Item) pool.acquire();
        Item b = (Item) pool.acquire();
        a.uses = 2;
        assertTrue(pool.release(a));
        // The single slot already holds a, so releasing b returns false and b is not kept.
        assertFalse(pool.release(b));
        assertEquals(2, ((Item) pool.acquire()).uses);
    }
}
