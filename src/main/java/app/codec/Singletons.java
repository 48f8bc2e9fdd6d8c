/*
 * Holds twenty-one static final entry objects, all created once when this class is first
 * initialised and shared by every caller. Fields of the same type are still separate instances:
 * the six CommonEntry fields each get their own object, so an identity check between two of them
 * fails. ModeEntry is the one entry built with an argument, the value 1.
 */
package app.codec;

public final class Singletons {
    public static final CommonEntry singletonA = new CommonEntry();
    public static final CommonEntry singletonB = new CommonEntry();
    public static final BaseEntry singletonC = new BaseEntry();
    public static final CoreEntry singletonD = new CoreEntry();
    public static final ModeEntry singletonE = new ModeEntry(1);
    public static final PlainEntry singletonF = new PlainEntry();
    public static final CommonEntry singletonG = new CommonEntry();
    public static final CommonEntry singletonH = new CommonEntry();
    public static final CommonEntry singletonI = new CommonEntry();
    public static final BasicEntry singletonJ = new BasicEntry();
    public static final StandardEntry singletonK = new StandardEntry();
    public static final GenericEntry singletonL = new GenericEntry();
    public static final StaticEntry singletonM = new StaticEntry();
    public static final FixedEntry singletonN = new FixedEntry();
    public static final StableEntry singletonO = new StableEntry();
    public static final ConstantEntry singletonP = new ConstantEntry();
    public static final DirectEntry singletonQ = new DirectEntry();
    public static final CommonEntry singletonR = new CommonEntry();
    public static final LocalEntry singletonS = new LocalEntry();
    public static final GlobalEntry singletonT = new GlobalEntry();
    public static final FinalEntry singletonU = new FinalEntry();
}
