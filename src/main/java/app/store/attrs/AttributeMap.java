/*
 * A HashMap from String keys to Object values, with no added members.
 */
package app.store.attrs;

import java.util.HashMap;

public class AttributeMap extends HashMap<String, Object> {
  
}
