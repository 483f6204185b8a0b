/*
 * Models a make hook as a shared term node with four children in fixed order: pointcut Decl, slot
 * argument list, Code body and hook kind. Nodes are built only through make, which fills the
 * static prototype with the children and their hash and hands it to the inherited factory's build.
 * Every setter, setChildAt and setChildren returns a node from a fresh make call and leaves the
 * receiver as it was. The same four-child order drives printing, ATerm reading and writing, the
 * two comparisons and child access by index.
 */
package tom.gom.adt.gom.types.hookdecl;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.code.types.Code;
import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Decl;
import tom.gom.adt.gom.types.HookDecl;
import tom.gom.adt.gom.types.HookKind;
import tom.gom.adt.gom.types.SlotList;
import tom.library.sl.Visitable;

public  final class MakeHookDecl extends tom.gom.adt.gom.types.HookDecl implements Visitable{
  
  private MakeHookDecl() {}
  private int hashCode;
  /**
   * Each make call overwrites this one prototype, so it only describes the requested node between
   * initHashCode and factory.build.
   */
  private static tom.gom.adt.gom.types.hookdecl.MakeHookDecl proto = new tom.gom.adt.gom.types.hookdecl.MakeHookDecl();
	  public static  MakeHookDecl make( Decl _Pointcut,  SlotList _SlotArgs,  Code _Code,  HookKind _HookType) {
    // Computing the hash here, before build, matters because build is handed the prototype with
    // its hash already in place.
    proto.initHashCode( _Pointcut,  _SlotArgs,  _Code,  _HookType);
		return (MakeHookDecl) factory.build(proto);

  }
  /**
   * Used only by duplicate; it takes the hash as given instead of recomputing it from the
   * children.
   */
  private void init( Decl _Pointcut,  SlotList _SlotArgs,  Code _Code,  HookKind _HookType,int hashCode) {
    this._Pointcut=_Pointcut;
    this._SlotArgs=_SlotArgs;
    this._Code=_Code;
    this._HookType=_HookType;
    this.hashCode=hashCode;
  }
  private void initHashCode( Decl _Pointcut,  SlotList _SlotArgs,  Code _Code,  HookKind _HookType) {
    this._Pointcut=_Pointcut;
    this._SlotArgs=_SlotArgs;
    this._Code=_Code;
    this._HookType=_HookType;
    this.hashCode=hashFunction();
  }
    public String symbolName() {
    return "MakeHookDecl";
  }

  /**
   * Read by toATerm for the function symbol and by hashFunction as the start of c; it has to stay
   * equal to getChildCount.
   */
  private int getArity() {
    return 4;
  }

  /**
   * The copy receives the source's stored hash, so it hashes identically without running
   * hashFunction again.
   */
  public SharedObject duplicate() {
    MakeHookDecl clone = new MakeHookDecl();
    clone.init(  _Pointcut,  _SlotArgs,  _Code,  _HookType, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("MakeHookDecl"+"(");
    _Pointcut.toStringBuilder(buffer);
    buffer.append(",");
    _SlotArgs.toStringBuilder(buffer);
    buffer.append(",");
    _Code.toStringBuilder(buffer);
    buffer.append(",");
    _HookType.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then pointcut, slot arguments, code and hook kind, stopping at the
   * first difference. It has no hash step, and if all four children tie it throws instead of
   * returning 0.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    MakeHookDecl tco = (MakeHookDecl) ao;
    int _PointcutCmp =  _Pointcut.compareToLPO(tco._Pointcut);
    if(_PointcutCmp !=  0) {
      return _PointcutCmp;
    }
    int _SlotArgsCmp =  _SlotArgs.compareToLPO(tco._SlotArgs);
    if(_SlotArgsCmp !=  0) {
      return _SlotArgsCmp;
    }
    int _CodeCmp =  _Code.compareToLPO(tco._Code);
    if(_CodeCmp !=  0) {
      return _CodeCmp;
    }
    int _HookTypeCmp =  _HookType.compareToLPO(tco._HookType);
    if(_HookTypeCmp !=  0) {
      return _HookTypeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash codes are compared first; for example, 7 against 3 returns 1 at once. Only on equal
   * hashes do the symbol name and the four children decide, in order, and a full tie throws.
   */
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if (hashCode()!=ao.hashCode()) {
      return (hashCode()<ao.hashCode()?-1:1);
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    MakeHookDecl tco = (MakeHookDecl) ao;
    int _PointcutCmp =  _Pointcut.compareTo(tco._Pointcut);
    if(_PointcutCmp !=  0) {
      return _PointcutCmp;
    }
    int _SlotArgsCmp =  _SlotArgs.compareTo(tco._SlotArgs);
    if(_SlotArgsCmp !=  0) {
      return _SlotArgsCmp;
    }
    int _CodeCmp =  _Code.compareTo(tco._Code);
    if(_CodeCmp !=  0) {
      return _CodeCmp;
    }
    int _HookTypeCmp =  _HookType.compareTo(tco._HookType);
    if(_HookTypeCmp !=  0) {
      return _HookTypeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * All four children must be the same objects by ==; equal but distinct children make this false.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof MakeHookDecl) {
        MakeHookDecl peer = (MakeHookDecl) obj;
        return (( (_Pointcut== peer._Pointcut)&&( (_SlotArgs== peer._SlotArgs)&&( (_Code== peer._Code)&&( (_HookType== peer._HookType))))));
    }
    return false;
  }
  public boolean isMakeHookDecl() {
    return true;
  }
  public  Decl getPointcut() {
      return _Pointcut;
  }
  public  HookDecl setPointcut( Decl set_arg) {
     return make(set_arg,_SlotArgs,_Code,_HookType);
   }
  private  Decl _Pointcut;
  public  SlotList getSlotArgs() {
      return _SlotArgs;
  }
  public  HookDecl setSlotArgs( SlotList set_arg) {
     return make(_Pointcut,set_arg,_Code,_HookType);
   }
  private  SlotList _SlotArgs;
  public  Code getCode() {
      return _Code;
  }
  public  HookDecl setCode( Code set_arg) {
     return make(_Pointcut,_SlotArgs,set_arg,_HookType);
   }
  private  Code _Code;
  public  HookKind getHookType() {
      return _HookType;
  }
  public  HookDecl setHookType( HookKind set_arg) {
     return make(_Pointcut,_SlotArgs,_Code,set_arg);
   }
  private  HookKind _HookType;
  

  public ATerm toATerm() {
    return atermFactory.makeAppl(
        atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {
                     getPointcut().toATerm(),                      getSlotArgs().toATerm(),                      getCode().toATerm(),                      getHookType().toATerm()            });
  }

  /**
   * Returns null for a non-application or a name other than this symbol. Otherwise arguments 0 to
   * 3 are decoded in turn as pointcut, slot list, code and hook kind.
   */
  public static HookDecl fromTerm(ATerm trm) {
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make( Decl.fromTerm(appl.getArgument(0)) ,  SlotList.fromTerm(appl.getArgument(1)) ,  Code.fromTerm(appl.getArgument(2)) ,  HookKind.fromTerm(appl.getArgument(3)) );
      }
    }
    return null;
  }

  public int getChildCount() {
    return 4;
  }
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Pointcut;      case 1: return _SlotArgs;      case 2: return _Code;      case 3: return _HookType;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Each index from 0 to 3 replaces one child through make and keeps the other three; a wrong type
   * for v fails the cast and any other index throws.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make(( Decl) v,_SlotArgs,_Code,_HookType);
      case 1: return make(_Pointcut,( SlotList) v,_Code,_HookType);
      case 2: return make(_Pointcut,_SlotArgs,( Code) v,_HookType);
      case 3: return make(_Pointcut,_SlotArgs,_Code,( HookKind) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  /**
   * Accepts only an array of length exactly 4, in the order pointcut, slot list, code, hook kind.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 4) {
      return make(( Decl) childs[0], ( SlotList) childs[1], ( Code) childs[2], ( HookKind) childs[3]);
    }
    throw new IndexOutOfBoundsException();
  }
  
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[4];
    children[0] = _Pointcut;children[1] = _SlotArgs;children[2] = _Code;children[3] = _HookType;
    return children;
  }

  /**
   * Places the four child hashes in a, shifted 24, 16, 8 and 0 bits; for example, four hashes of 1
   * add 16843009. Nine rounds then mix a with the class constant in b and the arity 4 in c, and c
   * is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -2019342336;
    c = getArity();
    a += _Pointcut.hashCode() << 24;
    a += _SlotArgs.hashCode() << 16;
    a += _Code.hashCode() << 8;
    a += _HookType.hashCode();
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }

}
