/*
 * Test runner used by every test class here and by Start. For each test method it takes
 * Robolectric's default class-loader setup and widens only the set of classes the sandbox loads
 * itself.
 */
package sun.sine.play;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * RobolectricTestRunner that loads the app's classes into its sandbox. Robolectric never
 * acquires classes whose names start with "sun.", so without this the app's classes would run
 * against the bare Android jar.
 */
public class AppTestRunner extends RobolectricTestRunner
{
	public AppTestRunner(Class<?> testClass) throws InitializationError
	{
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method)
	{
		// The Builder copies the default configuration, so its lists pass unchanged into the
		// anonymous subclass below and only shouldAcquire differs.
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
				b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
				b.packagesToNotInstrument, b.classesToNotInstrumentRegex)
		{
			@Override
			public boolean shouldAcquire(String name)
			{
				// Any name under sun.sine. is loaded by the sandbox; every other name keeps the
				// default rule.
				return name.startsWith("sun.sine.") || super.shouldAcquire(name);
			}
		};
	}
}
