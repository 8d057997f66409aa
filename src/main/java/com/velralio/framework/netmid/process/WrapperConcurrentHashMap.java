/*
 * A ConcurrentHashMap that tolerates nulls instead of throwing. A null key is ignored, and putting
 * a null value removes the key, which lets BaseProcess put values that may be null. In those cases
 * put and putIfAbsent return the given value, not the previous mapping.
 */
package com.velralio.framework.netmid.process;

import java.util.concurrent.ConcurrentHashMap;

public class WrapperConcurrentHashMap<K, V> extends
		ConcurrentHashMap<K, V> {
	private static final long serialVersionUID = 3064574368236345316L;
 
	@Override
	public boolean containsValue(Object value) {
		if (value == null) {
			return false;
		}
		// On a ConcurrentHashMap, contains checks values, the same as containsValue.
		return super.contains(value);
	}

	@Override
	public V put(K key, V value) {
		if(key == null) {
			return value;
		}
		if(value == null) {
			super.remove(key);
			return value;
		}
		return  super.put(key, value);
	}
	
	@Override
	public V putIfAbsent(K key, V value) {
		if(key == null) {
			return value;
		}
		if(value == null) {
			super.remove(key);
			return value;
		}
		return  super.putIfAbsent(key, value);
	}

	@Override
	public boolean replace(K key, V oldValue, V newValue) {
		if(key == null || oldValue == null || newValue == null ){
			return false;
		}
		return  super.replace(key, oldValue, newValue);
	}

	@Override
	public V replace(K key, V value) {
		if(key == null || value == null){
			return value;
		}
		return  super.replace(key, value);
	}
	
}
