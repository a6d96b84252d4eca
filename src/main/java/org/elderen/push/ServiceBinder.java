/*
 * An empty class that holds no state and no behavior.
 */
package org.elderen.push;

public class ServiceBinder {
}
