/*
 * Empty class; createProxy checks listeners against it but acts no differently.
 */
package app.fragment.vm;

public class VMDataHolder {
}
