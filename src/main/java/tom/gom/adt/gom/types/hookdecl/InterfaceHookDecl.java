/*
 * Models an interface hook as a shared term node with two children, a pointcut Decl and a Code
 * body. Every instance comes from make, which loads the static prototype with the children and
 * their hash and then passes it to the inherited factory's build. Setters and setChildAt never
 * alter the receiver; they call make again. Printing, ATerm conversion, both comparisons and the
 * Visitable child methods all use the same child order: pointcut, then code.
 */
package tom.gom.adt.gom.types.hookdecl;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.code.types.Code;
import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Decl;
import tom.gom.adt.gom.types.HookDecl;
import tom.library.sl.Visitable;

public  final class InterfaceHookDecl extends tom.gom.adt.gom.types.HookDecl implements Visitable{
  
  private InterfaceHookDecl() {}
  private int hashCode;
  /**
   * A single reusable prototype whose fields each make call overwrites, so its content only
   * matters between initHashCode and factory.build.
   */
  private static tom.gom.adt.gom.types.hookdecl.InterfaceHookDecl proto = new tom.gom.adt.gom.types.hookdecl.InterfaceHookDecl();
	  public static  InterfaceHookDecl make( Decl _Pointcut,  Code _Code) {
    // The hash is set before build because build receives proto already carrying it.
    proto.initHashCode( _Pointcut,  _Code);
		return (InterfaceHookDecl) factory.build(proto);

  }
  private void init( Decl _Pointcut,  Code _Code,int hashCode) {
    this._Pointcut=_Pointcut;
    this._Code=_Code;
    this.hashCode=hashCode;
  }
  private void initHashCode( Decl _Pointcut,  Code _Code) {
    this._Pointcut=_Pointcut;
    this._Code=_Code;
    this.hashCode=hashFunction();
  }
    public String symbolName() {
    return "InterfaceHookDecl";
  }

  /**
   * toATerm and hashFunction both read this, so it has to agree with getChildCount.
   */
  private int getArity() {
    return 2;
  }

  /**
   * Copies the stored hash through init instead of recomputing it, so the copy hashes exactly like
   * its source.
   */
  public SharedObject duplicate() {
    InterfaceHookDecl clone = new InterfaceHookDecl();
    clone.init(  _Pointcut,  _Code, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("InterfaceHookDecl"+"(");
    _Pointcut.toStringBuilder(buffer);
    buffer.append(",");
    _Code.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Gives a structural order with no hash step: symbol name first, then pointcut, then code. If
   * every part ties, it throws rather than return 0, so only the same reference yields 0.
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
    InterfaceHookDecl tco = (InterfaceHookDecl) ao;
    int _PointcutCmp =  _Pointcut.compareToLPO(tco._Pointcut);
    if(_PointcutCmp !=  0) {
      return _PointcutCmp;
    }
    int _CodeCmp =  _Code.compareToLPO(tco._Code);
    if(_CodeCmp !=  0) {
      return _CodeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Cached hashes decide first; for example, hashes 5 and 9 give -1 without touching the children.
   * Symbol name and children matter only on a hash tie, and a full tie throws.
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
    InterfaceHookDecl tco = (InterfaceHookDecl) ao;
    int _PointcutCmp =  _Pointcut.compareTo(tco._Pointcut);
    if(_PointcutCmp !=  0) {
      return _PointcutCmp;
    }
    int _CodeCmp =  _Code.compareTo(tco._Code);
    if(_CodeCmp !=  0) {
      return _CodeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared with ==, so two nodes count as equivalent only when they hold the very
   * same child objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof InterfaceHookDecl) {
        InterfaceHookDecl peer = (InterfaceHookDecl) obj;
        return ( (_Pointcut== peer._Pointcut)&&(_Code== peer._Code));
    }
    return false;
  }
  public boolean isInterfaceHookDecl() {
    return true;
  }
  public  Decl getPointcut() {
      return _Pointcut;
  }
  public HookDecl setPointcut( Decl set_arg) {
     return make(set_arg,_Code);
   }
  private  Decl _Pointcut;
  public  Code getCode() {
      return _Code;
  }
  public HookDecl setCode( Code set_arg) {
     return make(_Pointcut,set_arg);
   }
  private  Code _Code;
  

  public ATerm toATerm() {
    return atermFactory.makeAppl(
        atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {
                     getPointcut().toATerm(),                      getCode().toATerm()            });
  }

  /**
   * Returns null when trm is not an application or its name differs. Otherwise argument 0 is read
   * as the pointcut and argument 1 as the code.
   */
  public static HookDecl fromTerm(ATerm trm) {
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make( Decl.fromTerm(appl.getArgument(0)) ,  Code.fromTerm(appl.getArgument(1)) );
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Pointcut;      case 1: return _Code;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 swaps the pointcut and index 1 the code, in a new node built by make; a v of the wrong
   * type fails the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make(( Decl) v,_Code);
      case 1: return make(_Pointcut,( Code) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make(( Decl) childs[0], ( Code) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }
  
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _Pointcut;children[1] = _Code;
    return children;
  }

  /**
   * Adds the pointcut hash shifted left 8 bits plus the code hash into a; for example, hashes 1
   * and 2 add 258. It then mixes a with the class constant in b and the arity in c, so the result
   * depends on the constructor as well as the children.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -256179712;
    c = getArity();
    a += _Pointcut.hashCode() << 8;
    a += _Code.hashCode();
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
