/*
 * Single-method contract reporting whether a condition holds; it can be implemented with a lambda.
 */
package app.condition;

public interface ConditionCheck {
    boolean check();
}
